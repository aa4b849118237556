/*
 * Shows each consent mode as a row with a checkbox, an email or SMS icon, the mode's value and a
 * prompt that names the channel. Tapping a row first tells the listener its position, then marks
 * only that mode as selected in the shared list and rebinds every row so the checkboxes match.
 */
package com.melvadex.libsmileid.core.consent.bvn.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.consent.model.BVNConsentMode;

import java.util.Collections;
import java.util.List;

public class ConsentModeAdapter extends RecyclerView.Adapter<ConsentModeViewHolder> {
    public interface ConsentModeClickListener {
        void onModeClicked(int position);
    }

    Context context;
    /**
     * Replaced by the list passed to the constructor; selection state is written straight into
     * these mode objects.
     */
    List<BVNConsentMode> list = Collections.emptyList();
    ConsentModeClickListener modeClickListener;

    public ConsentModeAdapter(List<BVNConsentMode> list, Context context, ConsentModeClickListener modeClickListener) {
        this.list = list;
        this.context = context;
        this.modeClickListener = modeClickListener;
    }

    @Override
    public ConsentModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_consent_mode, parent, false);
        return new ConsentModeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ConsentModeViewHolder holder, int position) {
        // The position is captured when the row is bound, and the click handler below uses this
        // captured value.
        final int currentPosition = holder.getAdapterPosition();
        holder.cb_check.setChecked(list.get(position).isSelected());
        // Only a key equal to "email" (ignoring case) gets the email icon; any other key gets the
        // SMS icon.
        holder.iv_mode_icon.setImageDrawable(context.getResources().getDrawable(list.get(position).getKey().equalsIgnoreCase("email") ? R.drawable.ic_email : R.drawable.ic_sms));
        holder.tv_value.setText(list.get(position).getValue());
        // The channel word is "sms" when the lowercased key contains "sms", otherwise "email"; for
        // example, key "SMS" with value "0801" gives "An sms with the OTP will be sent to 0801
        // ...".
        holder.tv_value_prompt.setText(String.format("An %1$s with the OTP will be sent to %2$s to verify your identity",  list.get(position).getKey().toLowerCase().contains("sms") ? "sms" : "email",list.get(position).getValue()));
        holder.view.setOnClickListener(view -> onItemSelected(currentPosition));
    }

    /**
     * The listener is called before the flags change, so it sees the previous selection still
     * stored in the list.
     */
    private void onItemSelected(final int position) {
        modeClickListener.onModeClicked(position);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(i == position);
        }
        // Every row is rebound, not just the tapped one, so the previously checked row is cleared
        // too.
        notifyItemRangeChanged(0, list.size());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
