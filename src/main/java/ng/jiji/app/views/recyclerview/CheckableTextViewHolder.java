/*
 * Holds the views of one picker row and exposes setters for its icon, parent mark, title, check
 * state and ad count. setChecked styles the title together with the CheckableTextView count, so
 * the whole row reads as selected.
 */
package ng.jiji.app.views.recyclerview;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.CheckableTextView;

public class CheckableTextViewHolder extends RecyclerView.ViewHolder {

    /**
     * Layout whose ids the constructor looks up; the item view must be inflated from it.
     */
    public static final int LAYOUT = R.layout.item_picker_parent;

    private final ImageView parentMark;
    protected final TextView title;
    private final ImageView icon;
    private final CheckableTextView countAds;

    public CheckableTextViewHolder(View itemView) {
        super(itemView);
        parentMark = itemView.findViewById(R.id.parent_mark);
        title = itemView.findViewById(R.id.title);
        icon = itemView.findViewById(R.id.icon);
        countAds = itemView.findViewById(R.id.count_ads);
    }

    public void setIcon(int resId) {
        // Resource ids of 0 or below hide the icon instead of loading one.
        if(resId > 0) {
            icon.setImageResource(resId);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    public void setParent(boolean isParent, boolean isEnabled) {
        this.parentMark.setVisibility(isParent ? View.VISIBLE : View.GONE);
        if(isParent) {
            // Alpha matters only while the mark is shown: 0.7 when enabled, 0.3 when not.
            this.parentMark.setAlpha(isEnabled ? .7f : .3f);
        }
    }

    public void setChecked(boolean checked) {
        countAds.setChecked(checked);
        title.setTextColor(ContextCompat.getColor(title.getContext(), checked ? R.color.primary50 : R.color.text_primary));
        // Typeface.create keeps the title's current family and only switches between bold and
        // normal.
        title.setTypeface(Typeface.create(title.getTypeface(), checked ? Typeface.BOLD : Typeface.NORMAL));
    }

    public void setHighlighted(boolean match) {
    }

    public void setTitle(CharSequence text) {
        this.title.setText(text);
    }

    public void setTitle(int resId) {
        this.title.setText(resId);
    }

    public void setCountAds(int count) {
        if(count > 0) {
            // Every comma or period in the formatted text becomes a space, so 1,234 reads 1 234. A
            // count of zero or less clears the text, yet the view is still made visible.
            countAds
                    .setText(countAds.getResources().getString(R.string.select_item_count_ads_tmpl, count)
                            .replace(',', ' ')
                            .replace('.', ' ')
                    );

        } else {
            countAds.setText(null);
        }
        countAds.setVisibility(View.VISIBLE);
    }
}
