/*
 * Shows an ad's contact buttons in a horizontal row, styled by one of four ButtonStyle values read
 * from XML attributes. setButtonList reuses existing ContactButton children, creates more when
 * there are too few, and hides the spare ones with GONE. Every ContactButton added through addView
 * is tracked in buttonViews by onViewAdded and onViewRemoved. In the UNDERLINED style a thin
 * divider view goes before each ContactButton that follows another one. The listener given to
 * setButtonOnClickListener is kept so that buttons created later get it too.
 */
package ng.jiji.app.views.contact;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.managers.BaseContactButtonsManager;
import ng.jiji.bl_entities.ad.contact_buttons.AdButton;
import ng.jiji.bl_entities.ad.contact_buttons.AdButtonType;

public class ContactButtonBar extends LinearLayout {
    /**
     * Used when there are no attrs or max_buttons is absent; a limit of zero or less means
     * setButtonList shows every button it is given.
     */
    private static final int DEFAULT_BUTTON_COUNT_LIMIT = 2;

    /**
     * Null only during init; init falls back to UNDERLINED when the attribute is missing or holds
     * a value no style matches.
     */
    @Nullable
    private ButtonStyle buttonStyle;
    private int maxButtonCount;
    private int buttonsTopMargin;
    private int buttonsBottomMargin;
    /**
     * Holds only ContactButton children, in child order, so dividers never appear here and indexes
     * match button positions. It is kept in sync by onViewAdded and onViewRemoved, not by
     * setButtonList.
     */
    private final List<ContactButton> buttonViews = new ArrayList<>();
    /**
     * Kept so that createEmptyButtonView can attach it to buttons made after
     * setButtonOnClickListener ran.
     */
    private OnClickListener listener;

    public ContactButtonBar(Context context) {
        super(context);
        init(context, null);
    }

    public ContactButtonBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ContactButtonBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ContactButtonBar);
            try {
                // The default of -1 matches no style, so valueOf returns null and the UNDERLINED
                // fallback below applies.
                buttonStyle = ButtonStyle.valueOf(a.getInt(R.styleable.ContactButtonBar_button_style, -1));
                maxButtonCount = a.getInt(R.styleable.ContactButtonBar_max_buttons, DEFAULT_BUTTON_COUNT_LIMIT);
                buttonsTopMargin = a.getDimensionPixelSize(R.styleable.ContactButtonBar_buttons_top_margin, 0);
                buttonsBottomMargin = a.getDimensionPixelSize(R.styleable.ContactButtonBar_buttons_bottom_margin, 0);
            } finally {
                a.recycle();
            }
        } else {
            maxButtonCount = DEFAULT_BUTTON_COUNT_LIMIT;
            buttonsTopMargin = 0;
            buttonsBottomMargin = 0;
        }

        setOrientation(LinearLayout.HORIZONTAL);

        if (buttonStyle == null) {
            buttonStyle = ButtonStyle.UNDERLINED;
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The divider check runs before super.addView, so the last child is still the previous
        // one. The divider itself also passes through this method, but it is not a ContactButton,
        // so it adds no further divider.
        if (child instanceof ContactButton) {
            addDividerIfNeeded();
        }
        super.addView(child, index, params);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof ContactButton) {
            buttonViews.add((ContactButton) child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof ContactButton) {
            buttonViews.remove(child);
        }
    }

    /**
     * Applied to the current buttons now, and stored for the ones createEmptyButtonView makes
     * later.
     */
    public void setButtonOnClickListener(OnClickListener listener) {
        this.listener = listener;
        for (ContactButton button : buttonViews) {
            button.setOnClickListener(listener);
        }
    }

    /**
     * Shows the first min(maxButtonCount, buttons.size()) entries and hides any extra views.
     * Example: a limit of 2, three ad buttons and one existing view give numberOfButtons 2 and
     * numberOfViews 1, so i=0 reuses the view and i=1 creates a new one. The returned list is a
     * view over buttonViews, not a copy, and it can include hidden views.
     */
    @SuppressWarnings("UnusedReturnValue")
    public List<ContactButton> setButtonList(List<AdButton> buttons) {
        int numberOfButtons = maxButtonCount > 0 ? Math.min(maxButtonCount, buttons.size()) : buttons.size();
        int numberOfViews = buttonViews.size();

        int requiredButtonsCount = Math.max(numberOfButtons, numberOfViews);
        for (int i = 0; i < requiredButtonsCount; i++) {
            final ContactButton buttonView;
            // A new view is created only past the existing ones. There i is below numberOfButtons,
            // so buttons.get(i) below is in range.
            if (i >= numberOfViews) {
                buttonView = createEmptyButtonView();
            } else if (i >= numberOfButtons) {
                buttonViews.get(i).setVisibility(GONE);
                continue;
            } else {
                buttonView = buttonViews.get(i);
                buttonView.setVisibility(VISIBLE);
            }
            AdButton button = buttons.get(i);
            // Icon, background, ids and text style are applied only when setButton returns true.
            // The enabled state and the text are refreshed on every call.
            if (buttonView.setButton(button)) {
                buttonView.setIcon(getIcon(button), ContextCompat.getColorStateList(getContext(), R.color.black_or_white));
                buttonView.setBackgroundResource(getBackgroundResource(i, button));
                buttonView.setId(button.getType().getViewId());
                buttonView.setTextPixelSize(getResources().getDimensionPixelSize(getTextSize(button)));
                buttonView.setTextColor(AppCompatResources.getColorStateList(getContext(), getTextColor(button)));
                buttonView.setTextBold(buttonStyle == ButtonStyle.BORDERED_AND_ROUNDED);
                buttonView.setTextViewId(button.getType().getTextViewId());
            }
            buttonView.setEnabled(!button.getDisabled());
            buttonView.setText(getButtonTextOrDefault(button));
        }

        return buttonViews.subList(0, requiredButtonsCount);
    }

    /**
     * BORDERED_AND_ROUNDED and DISCOUNT_ROUNDED have their own colours, and DISCOUNT_ROUNDED also
     * singles out SHOW_PHONE; ROUNDED and UNDERLINED share the default.
     */
    @ColorRes
    private int getTextColor(final AdButton adButton) {
        switch (buttonStyle) {
            case BORDERED_AND_ROUNDED:
                return R.color.primary50;
            case DISCOUNT_ROUNDED:
                return adButton.isType(AdButtonType.SHOW_PHONE) ? R.color.white_or_black : R.color.text_primary;
            default:
                return R.color.text_disabled_sel;
        }
    }

    @DimenRes
    private int getTextSize(final AdButton adButton) {
        return buttonStyle == ButtonStyle.DISCOUNT_ROUNDED ? R.dimen.text8 : R.dimen.text4;
    }

    /**
     * Returns 0, meaning no drawable, for BORDERED_AND_ROUNDED and DISCOUNT_ROUNDED, and for any
     * type other than CHAT or SHOW_PHONE.
     */
    @DrawableRes
    private int getIcon(final AdButton adButton) {
        if (buttonStyle == ButtonStyle.ROUNDED || buttonStyle == ButtonStyle.UNDERLINED) {
            if (adButton.getType() == AdButtonType.CHAT) {
                return R.drawable.ic_chat;
            }
            if (adButton.getType() == AdButtonType.SHOW_PHONE) {
                return R.drawable.ic_phone_filled;
            }
        }
        return 0;
    }

    /**
     * A disabled CALL_ME_BACK gets the wait text. If its own type has no text resource (0), the
     * first type that isType matches supplies it. If none matches, the text stays null. Text is
     * upper-cased only in BORDERED_AND_ROUNDED.
     */
    private String getButtonTextOrDefault(final AdButton adButton) {
        String text = null;
        if (adButton.isType(AdButtonType.CALL_ME_BACK) && adButton.getDisabled()) {
            text = getResources().getString(R.string.wait_for_call);

        } else if (BaseContactButtonsManager.getTextResId(adButton.getType()) == 0) {
            // ищем локализацию среди всех типов
            for (AdButtonType type : AdButtonType.values()) {
                if (adButton.isType(type)) {
                    int textResId = BaseContactButtonsManager.getTextResId(type);
                    text = getContext().getString(textResId);
                    break;
                }
            }
        } else {
            text = getContext().getString(BaseContactButtonsManager.getTextResId(adButton.getType()));
        }

        if (text != null && buttonStyle == ButtonStyle.BORDERED_AND_ROUNDED) {
            text = text.toUpperCase();
        }

        return text;
    }

    /**
     * Use when there are not enough views to draw all buttons
     *
     * @return new ContactButton
     */
    private ContactButton createEmptyButtonView() {
        final ContactButton buttonView = new ContactButton(getContext());
        buttonView.setOnClickListener(listener);
        // Zero width with weight 1 splits the row evenly among buttons.
        LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        params.topMargin = buttonsTopMargin;
        params.bottomMargin = buttonsBottomMargin;
        // buttonsCount is read before addView, so it is this button's index. On narrow screens the
        // first button gets a fixed width with no weight and later ones share the rest. Every
        // button after the first gets a left spacing margin.
        if (buttonStyle == ButtonStyle.BORDERED_AND_ROUNDED) {
            final int buttonsCount = buttonViews.size();
            if (getResources().getBoolean(R.bool.width_above_480)) {
                params.width = 0;
                params.weight = 1f;
            } else {
                if (buttonsCount == 0) {
                    params.width = getResources().getDimensionPixelSize(R.dimen.ad_item_height)
                            - getResources().getDimensionPixelSize(R.dimen.contact_buttons_spacing);
                    params.weight = 0;
                } else {
                    params.width = 0;
                    params.weight = 1f;
                }
            }
            params.leftMargin = buttonsCount != 0 ? getResources().getDimensionPixelSize(R.dimen.contact_buttons_spacing) : 0;
        }
        buttonView.setLayoutParams(params);
        addView(buttonView);
        return buttonView;
    }

    private void addDividerIfNeeded() {
        // Width is display density in pixels, which is one dp.
        if (buttonStyle == ButtonStyle.UNDERLINED
                && getChildCount() > 0
                && getChildAt(getChildCount() - 1) instanceof ContactButton) {
            View view = new View(getContext());
            view.setBackgroundColor(getResources().getColor(R.color.black_opacity10));
            view.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDisplayMetrics().density, LayoutParams.MATCH_PARENT));
            addView(view);
        }
    }

    /**
     * Returns the first tracked button whose ad button matches the type, including hidden ones;
     * null if none matches.
     */
    public @Nullable
    ContactButton findButton(final AdButtonType buttonType) {
        for (ContactButton button : buttonViews) {
            if (button.getAdButton().isType(buttonType)) {
                return button;
            }
        }

        return null;
    }

    @DrawableRes
    public int getBackgroundResource(final int index, AdButton button) {
        switch (buttonStyle) {
            case BORDERED_AND_ROUNDED:
                //для первой кнопки (основной) - один бэк, для остальных - другой
                return index == 0 ? R.drawable.ripple_transparent_r3_stroke1_green : R.drawable.ripple_green_r3_dgreen;
            case DISCOUNT_ROUNDED:
                if (button.isType(AdButtonType.CHAT)) {
                    return R.drawable.selector_gradient_white;
                }
                if (button.isType(AdButtonType.SHOW_PHONE)) {
                    return R.drawable.selector_gradient_green;
                }
                return R.drawable.ripple_transparent_llgreen_underlined3_green;
            default:
                if (button.isType(AdButtonType.APPLY) || button.isType(AdButtonType.CHAT) || button.isType(AdButtonType.SHOW_SIMILAR)) {
                    return R.drawable.ripple_transparent_blue_stroke3_bottom_blue;
                } else if (button.isType(AdButtonType.TOP_AD)) {
                    return R.drawable.ripple_transparent_r3_lred_stroke3_bottom_red;
                }
                return R.drawable.ripple_transparent_llgreen_underlined3_green;
        }
    }

    /**
     * Each constant carries the integer value the button_style XML attribute uses.
     */
    public enum ButtonStyle {
        ROUNDED(0),
        UNDERLINED(1),
        BORDERED_AND_ROUNDED(2),
        DISCOUNT_ROUNDED(3);

        private final int attrValueId;

        ButtonStyle(final int attrValueId) {
            this.attrValueId = attrValueId;
        }

        /**
         * This int overload is distinct from the enum's built-in String valueOf; it returns null
         * for an unknown value, which init replaces with UNDERLINED.
         */
        static ButtonStyle valueOf(int attrValue) {
            for (ButtonStyle bs : ButtonStyle.values()) {
                if (bs.attrValueId == attrValue) {
                    return bs;
                }
            }
            return null;
        }
    }
}
