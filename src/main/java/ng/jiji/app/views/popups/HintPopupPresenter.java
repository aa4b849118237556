/*
 * Popup presenter whose content is a single text label; the text can be set before or after the
 * view is inflated.
 */
package ng.jiji.app.views.popups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ng.jiji.app.R;

public class HintPopupPresenter extends PopupPresenter {
    private CharSequence text;

    private TextView label;

    public HintPopupPresenter(Context context, View anchor) {
        super(context, anchor);
    }

    @Override
    protected ViewGroup getView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_label, null, false);

        label = view.findViewById(R.id.label);
        // This applies text stored by an earlier setText call, because getView inflates a new
        // label on each call.
        if (text != null) {
            label.setText(text);
        }

        return (ViewGroup) view;
    }

    public void setText(CharSequence text) {
        this.text = text;
        // Before the first getView there is no label yet, so the text waits in the field until
        // then.
        if (label != null) {
            label.setText(text);
        }

    }

}
