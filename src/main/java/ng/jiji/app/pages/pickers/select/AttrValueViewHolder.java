/*
 * Holds one row of the attribute value picker: a title and a checkable count label. fill renders a
 * value with the search filter highlighted and shows the checked state as bold, activated text. It
 * also shows the ad count, or disables the title when the count is zero. setChecked updates only
 * the check state of a row that is already bound.
 */
package ng.jiji.app.pages.pickers.select;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.CheckableTextView;
import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.utils.texts.TextUtils;

class AttrValueViewHolder extends RecyclerView.ViewHolder {

    static final int LAYOUT = R.layout.item_attr_value_picker;


    protected TextView title;
    protected CheckableTextView countAds;

    /**
     * The listener is set on the whole row, and a null listener is accepted. Clicks can find the
     * bound value through the row's tag, which fill sets.
     */
    AttrValueViewHolder(View v, View.OnClickListener clickListener) {
        super(v);
        v.setOnClickListener(clickListener);

        title = v.findViewById(R.id.value_title);
        countAds = v.findViewById(R.id.count);
    }


    void fill(IFieldValue value, String filter, boolean checked, boolean even) {
        itemView.setTag(value);

        // The unit is joined with a space, so title "16" with unit "GB" becomes "16 GB" before
        // highlighting.
        if (value.getUnit() != null) {
            title.setText(TextUtils.highlightedText(value.getTitle()+" "+value.getUnit(), filter));
        } else {
            title.setText(TextUtils.highlightedText(value.getTitle(), filter));
        }
        title.setActivated(checked);
        title.setTypeface(Typeface.create(title.getTypeface(), checked ? Typeface.BOLD : Typeface.NORMAL));

        countAds.setChecked(checked);

        // With a count of zero the title is disabled and no number is shown. Values without a
        // count always stay enabled.
        if (value.hasCount()) {
            int count = value.getCount();
            if (count == 0) {
                title.setEnabled(false);
                countAds.setText(null);
            } else {
                title.setEnabled(true);

                // Every comma or period in the formatted template text becomes a space, so a count
                // shown as "1,234" reads "1 234".
                String txtCount = countAds.getResources()
                        .getString(R.string.select_item_count_ads_tmpl, count)
                        .replace(',', ' ').replace('.', ' ');
                countAds.setText(txtCount);
            }
        } else {
            title.setEnabled(true);

            countAds.setText(null);
        }
    }

    /**
     * Unlike fill, this leaves the typeface and texts unchanged.
     */
    void setChecked(boolean checked) {
        countAds.setChecked(checked);
        title.setActivated(checked);
    }

}
