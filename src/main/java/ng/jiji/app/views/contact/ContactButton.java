/*
 * Inflates an icon and a label into a frame and styles them from an AdButton type: label text,
 * colours, an optional icon, a background and ids for both the label and the frame. The type can
 * come from the buttonType XML attribute at construction or from the public setup, which also
 * attaches a click listener. setButton only swaps the stored button without restyling and reports
 * whether the type changed. The remaining setters adjust the label directly.
 */
package ng.jiji.app.views.contact;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import ng.jiji.app.R;
import ng.jiji.app.managers.BaseContactButtonsManager;
import ng.jiji.app.ui.util.ext.ContextKt;
import ng.jiji.bl_entities.ad.contact_buttons.AdButton;
import ng.jiji.bl_entities.ad.contact_buttons.AdButtonType;

import static ng.jiji.bl_entities.ad.contact_buttons.AdButtonType.APPLY;
import static ng.jiji.bl_entities.ad.contact_buttons.AdButtonType.CALL_ME_BACK;
import static ng.jiji.bl_entities.ad.contact_buttons.AdButtonType.CHAT;
import static ng.jiji.bl_entities.ad.contact_buttons.AdButtonType.LOGIN_TO_APPLY;
import static ng.jiji.bl_entities.ad.contact_buttons.AdButtonType.MAKE_OFFER;
import static ng.jiji.bl_entities.ad.contact_buttons.AdButtonType.REQUEST_CALLBACK;
import static ng.jiji.bl_entities.ad.contact_buttons.AdButtonType.SHOW_PHONE;
import static ng.jiji.bl_entities.ad.contact_buttons.AdButtonType.WHATSAPP;

@Deprecated
public class ContactButton extends FrameLayout {

    /**
     * Filled green for the default types, bordered green for the chat, offer, apply, callback and
     * WhatsApp group.
     */
    private static final int BACKGROUND_GREEN = R.drawable.ripple_green_r3_dgreen;
    private static final int BACKGROUND_BORDERED_GREEN = R.drawable.ripple_transparent_r3_stroke1_green;

    /**
     * Ids that setup places on the label and on this frame by type, replacing those from the
     * layout.
     */
    private static final int PHONE_TEXT_ID            = R.id.phone_number;
    private static final int PHONE_LAYOUT_ID          = R.id.advert_call;

    private static final int MESSAGE_TEXT_ID          = R.id.advert_msg_btn;
    private static final int MESSAGE_LAYOUT_ID        = R.id.advert_msg;

    private static final int REQUEST_CALLBACK_TEXT_ID = R.id.contact_button_request_callback;
    private static final int REQUEST_CALLBACK_LAYOUT_ID = R.id.contact_button_request_callback_layout;

    private static final int CONTACT_BUTTON_WHATS_APP = R.id.contact_button_whats_app;

    /**
     * The button last given to setup or setButton; null until then.
     */
    private AdButton adButton;
    private AppCompatImageView icon;
    private AppCompatTextView text;

    public ContactButton(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ContactButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ContactButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is attached to this frame, and icon and text must be found before setup
        // styles them.
        inflate(context, R.layout.view_contact_button, this);
        icon = findViewById(R.id.button_contact_icon);
        text = findViewById(R.id.button_contact_text);

        if(attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ContactButton);
            try {
                // -1 when the attribute is absent; setup runs only when valueOf yields a type.
                int typeId = a.getInt(R.styleable.ContactButton_buttonType, -1);
                AdButtonType type = AdButtonType.valueOf(typeId);
                if(type != null) {
                    setup(new AdButton(type));
                }
            } finally {
                // Recycled in finally, so the array is returned even if setup throws.
                a.recycle();
            }
        }



    }

    private void setup(AdButton adButton) {
        this.adButton = adButton;

        text.setText(BaseContactButtonsManager.getTextResId(adButton.getType()));
        text.setId(getTextId(adButton));
        text.setTextColor(getTextColor(adButton));

        int iconRes = getIconRes(adButton);
        // Types without an icon resource (0), such as REQUEST_CALLBACK or CALL_ME_BACK, hide the
        // image view.
        if(iconRes == 0) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(iconRes);
            icon.setColorFilter(getIconColor(adButton));
        }

        setBackgroundResource(getBackgroundRes(adButton));

        setId(getLayoutId(adButton));
    }

    public void setup(AdButton adButton, OnClickListener onClickListener) {
        setup(adButton);
        setOnClickListener(onClickListener);
    }

    /**
     * Moves the icon into the label as a tinted left drawable and hides the separate image view.
     */
    public void setIcon(@DrawableRes int iconRes, @NonNull ColorStateList tintList) {
        icon.setVisibility(View.GONE);
        text.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        TextViewCompat.setCompoundDrawableTintList(text, tintList);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Forwards the state so the label's state-based colours follow the button.
        text.setEnabled(enabled);
    }

    /**
     * The bordered group gets primary50 text to match its outline; filled buttons get
     * white_or_black.
     */
    private @ColorInt int getTextColor(AdButton adButton) {
        switch (adButton.getType()) {
            case APPLY:
            case LOGIN_TO_APPLY:
            case MAKE_OFFER:
            case CHAT:
            case REQUEST_CALLBACK:
            case WHATSAPP:  return ContextCompat.getColor(getContext(), R.color.primary50);
            default:        return ContextCompat.getColor(getContext(), R.color.white_or_black);
        }
    }

    private @DrawableRes int getBackgroundRes(AdButton adButton) {
        switch (adButton.getType()) {
            case APPLY:
            case LOGIN_TO_APPLY:
            case MAKE_OFFER:
            case CHAT:
            case REQUEST_CALLBACK:
            case WHATSAPP: return BACKGROUND_BORDERED_GREEN;
            default:       return BACKGROUND_GREEN;
        }
    }

    /**
     * Checks are made in order and the first match wins; unlisted types return 0.
     */
    private @DrawableRes int getIconRes(AdButton adButton) {
        if(adButton.isType(SHOW_PHONE))        return R.drawable.ic_phone_filled;
        if(adButton.isType(APPLY))             return R.drawable.ic_message;
        if(adButton.isType(LOGIN_TO_APPLY))    return R.drawable.ic_message;
        if(adButton.isType(MAKE_OFFER))        return R.drawable.ic_chat;
        if(adButton.isType(CHAT))              return R.drawable.ic_chat;
        if(adButton.isType(WHATSAPP))          return R.drawable.ic_whatsapp;
        return 0;
    }

    /**
     * Same grouping as the text colour, resolved through getColorCompat.
     */
    private @ColorInt int getIconColor(AdButton adButton) {
        switch (adButton.getType()) {
            case APPLY:
            case LOGIN_TO_APPLY:
            case MAKE_OFFER:
            case CHAT:
            case REQUEST_CALLBACK:
            case WHATSAPP:  return ContextKt.getColorCompat(getContext(), R.color.primary50);
            default:        return ContextKt.getColorCompat(getContext(), R.color.white_or_black);
        }
    }

    private @IdRes int getTextId(AdButton adButton) {
        // SHOW_PHONE and CALL_ME_BACK share the phone label id; every other type except
        // REQUEST_CALLBACK gets the message id.
        if(adButton.isType(SHOW_PHONE) || adButton.isType(CALL_ME_BACK)) return PHONE_TEXT_ID;
        if(adButton.isType(REQUEST_CALLBACK)) return REQUEST_CALLBACK_TEXT_ID;
        return MESSAGE_TEXT_ID;
    }

    /**
     * Unlike getTextId, CALL_ME_BACK falls through to the message layout id here.
     */
    private @IdRes int getLayoutId(AdButton adButton) {
        if(adButton.isType(AdButtonType.SHOW_PHONE)) return PHONE_LAYOUT_ID;
        if(adButton.isType(AdButtonType.REQUEST_CALLBACK)) return REQUEST_CALLBACK_LAYOUT_ID;
        if(adButton.isType(WHATSAPP)) return CONTACT_BUTTON_WHATS_APP;
        return MESSAGE_LAYOUT_ID;
    }

    public void setText(String buttonText) {
        text.setText(buttonText);
    }
    public void setTextColor(ColorStateList stateList) {
        text.setTextColor(stateList);
    }
    public void setTextColor(@ColorInt int color) {
        text.setTextColor(color);
    }
    public void setTextPixelSize(float textSize) {
        // The size is in raw pixels, with no scaling.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
    public void setText(int textRes) {
        text.setText(textRes);
    }
    public AdButton getAdButton() {
        return adButton;
    }
    public TextView getTextView() {
        return text;
    }
    /**
     * Overrides the id that setup chose for the label.
     */
    public void setTextViewId(@IdRes int id) {
        text.setId(id);
    }

    /**
     * @return true if old button type != new button type
     */
    public boolean setButton(AdButton adButton) {
        // Both types are read null-safely, since either button may be null.
        AdButtonType oldType = this.adButton == null ? null : this.adButton.getType();
        AdButtonType newType = adButton == null ? null : adButton.getType();

        this.adButton = adButton;
        // True whenever there was no previous type, even if the new one is also null; CHAT
        // replaced by CHAT gives false.
        return oldType == null || !oldType.equals(newType);
    }

    public void setTextBold(boolean isBold) {
        // Keeps the current font family and switches only bold or normal.
        text.setTypeface(text.getTypeface(), isBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setAllCaps(boolean allCaps) {
        text.setAllCaps(allCaps);
    }

}
