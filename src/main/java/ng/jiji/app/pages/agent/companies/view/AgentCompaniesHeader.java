/*
 * Header view at the top of the company list, holding the add, join, clear and synchronize buttons
 * and a search field. Every button shares the page's click listener, which tells them apart by
 * view id. The page switches the sync and join buttons through the setters below and gets
 * submitted search text through an ISearchTextListener.
 */
package ng.jiji.app.pages.agent.companies.view;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import ng.jiji.app.R;
import ng.jiji.app.views.cells.StaticViewHolder;

class AgentCompaniesHeader extends StaticViewHolder {

    public static final int LAYOUT = R.layout.block_agent_companies;

    private final TextView synchronize;
    private final View syncProgress;
    private final View joinBut;
    private EditText searchBar;

    AgentCompaniesHeader(View itemView, View.OnClickListener listener) {
        super(itemView, LAYOUT);

        itemView.findViewById(R.id.add_company).setOnClickListener(listener);
        itemView.findViewById(R.id.clear).setOnClickListener(listener);

        synchronize = itemView.findViewById(R.id.synchronize);
        synchronize.setOnClickListener(listener);

        syncProgress = itemView.findViewById(R.id.sync_progress);

        joinBut = itemView.findViewById(R.id.add_existing_company);
        joinBut.setOnClickListener(listener);

        searchBar = itemView.findViewById(R.id.search_bar);
    }

    View getItemView() {
        return itemView;
    }

    /**
     * When disabled, the button turns INVISIBLE rather than GONE, so it keeps its space while the
     * progress view takes its turn. When enabled, it shows the refresh label and the progress view
     * is removed.
     */
    void setSynchronizeButtonEnabled(boolean enabled) {
        synchronize.setText(enabled?R.string.refresh:R.string.loading);
        synchronize.setEnabled(enabled);
        synchronize.setVisibility(enabled?View.VISIBLE:View.INVISIBLE);
        syncProgress.setVisibility(enabled?View.GONE:View.VISIBLE);
    }

    void setSyncProgress(boolean enabled, int current, int max) {
    }

    void setJoinButtonEnabled(boolean enabled) {
        joinBut.setEnabled(enabled);
    }

    void setSearchBarText(String text) {
        searchBar.setText(text);
    }

    /**
     * Only the Search and Done keyboard actions submit. Focus is cleared first, and null text is
     * passed as null. Returning true consumes those actions, and returning false leaves any other
     * action to default handling.
     */
    void setOnSearchListener(ISearchTextListener listener) {
        searchBar.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus();
                listener.search(v.getText() == null ? null : v.getText().toString());
                return true;
            }
            return false;
        });
    }

}
