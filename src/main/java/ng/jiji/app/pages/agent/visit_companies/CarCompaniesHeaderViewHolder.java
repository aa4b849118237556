/*
 * Binds the header block above the company list: it wires the list-style, synchronize, clear and
 * sort buttons to one shared click listener and closes the keyboard focus when the search field is
 * submitted. The page drives it afterwards through setters for the list-style icon, the
 * synchronize button's enabled state and the search text.
 */
package ng.jiji.app.pages.agent.visit_companies;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.DrawableRes;

import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.databinding.BlockAgentCarCompaniesBinding;

class CarCompaniesHeaderViewHolder {
    public static final int LAYOUT = R.layout.block_agent_car_companies;

    public final BlockAgentCarCompaniesBinding binding;

    CarCompaniesHeaderViewHolder(View view, View.OnClickListener listener) {
        binding = BlockAgentCarCompaniesBinding.bind(view);

        binding.liststyle.setOnClickListener(listener);
        binding.synchronize.setOnClickListener(listener);
        // Synchronize starts enabled; setSynchronizeEnabled and isSynchronizedEnabled later toggle
        // and read the same flag.
        binding.synchronize.setEnabled(true);

        // If the layout has no clear view, findViewById returns null and the resulting exception
        // is caught and printed, so building the header does not fail.
        try {
            view.findViewById(R.id.clear).setOnClickListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            view.findViewById(R.id.switchSort).setOnClickListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The search and done actions drop focus and consume the event; any other action returns
        // false so the system handles it normally.
        binding.searchBar.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus();
                return true;
            }
            return false;
        });
    }

    public void setListStyle(PageRequest.ListStyle listStyle, boolean active) {

        switch (listStyle) {
            case GALLERY: {
                @DrawableRes int galleryStyle = active ? R.drawable.list_gal_a : R.drawable.list_gal;
                break;
            }
            default:
                break;
        }
        @DrawableRes int liststyle = active ? R.drawable.list_list_a : R.drawable.list_list;
        binding.liststyle.setImageResource(liststyle);
    }

    public void setSynchronizeEnabled(boolean enabled) {
        binding.synchronize.setEnabled(enabled);
    }

    public void fillSearchbar(CharSequence text) {
        binding.searchBar.setText(text);
    }

    public boolean isSynchronizedEnabled() {
        return binding.synchronize.isEnabled();
    }
}
