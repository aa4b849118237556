/*
 * Holds the views of one consent-mode row, looked up once from the inflated item layout so the
 * adapter can fill them on each bind.
 */
package com.melvadex.libsmileid.core.consent.bvn.ui.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvadex.libsmileid.R;

public class ConsentModeViewHolder extends RecyclerView.ViewHolder {
    TextView tv_value, tv_value_prompt;
    ImageView iv_mode_icon;
    CheckBox cb_check;
    View view;

    ConsentModeViewHolder(View itemView) {
        super(itemView);
        tv_value = itemView.findViewById(R.id.tv_value);
        tv_value_prompt = itemView.findViewById(R.id.tv_value_prompt);
        iv_mode_icon = itemView.findViewById(R.id.iv_mode_icon);
        // The checkbox is looked up under the id cb_empty in the item layout.
        cb_check = itemView.findViewById(R.id.cb_empty);
        // The whole row view is kept so the adapter can attach the tap listener to it.
        view = itemView;
    }
}
