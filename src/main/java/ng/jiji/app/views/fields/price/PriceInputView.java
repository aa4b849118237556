/*
 * Builds a price editor whose children are rebuilt from a list of price types. Ids 0 and 1 share
 * one inflated amount block, which holds a text entry with currency, a floating label, a period
 * line and a negotiable checkbox; every other id becomes its own radio button in the group. Typed
 * text goes through a PriceTextWatcher that parses and formats the number. Changes of amount,
 * type, negotiable checkbox or focus are forwarded to the IPriceChosenListener. Until
 * setPriceTypes has built the amount block, its child references are null and most amount-related
 * methods do nothing.
 */
package ng.jiji.app.views.fields.price;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.annimon.stream.Stream;

import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.EditTextFocusHandled;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.layouts.DeepRadioGroup;

public class PriceInputView extends SimpleInputView implements IPriceFieldView {

	private DeepRadioGroup priceTypesGroup;
	private RadioButton priceAmountRadioButton;
	private TextView currencyView;
	private EditTextFocusHandled priceView;
	private PriceTextWatcher priceTextWatcher;
	private CheckBox negotiableView;
	private TextView periodView;
	private IPriceChosenListener listener;

	private CharSequence label;
	private CharSequence hint;
	private TextView priceLabel;
	private View stateFrame;
	/**
	 * Stays false until the group reports a check of type 0 or 1, so updatePriceInputEnabledState
	 * keeps the amount controls dimmed and disabled until then.
	 */
	private boolean priceEnabled = false;

	public PriceInputView(Context context) {
		super(context);
	}

	public PriceInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PriceInputView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setListener(IPriceChosenListener listener) {
		this.listener = listener;
	}

	@Override
	protected int layoutRes() {
		return R.layout.view_input_price;
	}

	@Override
	public void initSubviews(Context context) {
		super.initSubviews(context);

		priceTypesGroup = findViewById(R.id.price_types_group);
		priceTypesGroup.setCheckableViewClass(RadioButton.class);
		// The group reports the checked view id, which is the price-type id. For the amount radio
		// (id 0), type 1 is sent when the negotiable box is ticked. For example, amount checked
		// with the box ticked reports type 1, and a radio with id 5 reports 5. The price is the
		// watcher's last parsed value, or 0 when no amount block exists.
		priceTypesGroup.setOnCheckedChangeListener((viewResId, tag, isChecked) -> {
			if (listener != null) {
				listener.onPriceChanged(
					priceTextWatcher != null
						? priceTextWatcher.getPrice()
						: 0,
					viewResId == 0 && negotiableView != null && negotiableView.isChecked() ? 1 : viewResId
				);
			}

			// only the amount (0) and negotiable (1) types take a typed price
			priceEnabled = viewResId >= 0 && viewResId <= 1;
			updatePriceInputEnabledState();
		});
	}

	@Override
	public View getPeriodView() {
		return periodView;
	}

	@Override
	public void setPriceTypes(@NonNull List<Pair<Integer, String>> priceTypes) {
		// reset all views
		priceAmountRadioButton = null;
		priceView = null;
		negotiableView = null;
		priceTextWatcher = null;
		currencyView = null;

		// Old children go away with the group, so each call builds the field from the new list
		// alone.
		priceTypesGroup.removeAllViews();

		LayoutInflater inflater = LayoutInflater.from(getContext());

		Stream.of(priceTypes)
				.map(priceType -> {
					// Types 0 and 1 share one block: the first of them inflates it and the second
					// returns null, which withoutNulls drops. For the list [0, 1, 5], the group
					// gets two children: the amount block and a radio with id 5.
					if (priceType.first == 0 || priceType.first == 1) {
						View parent = null;
						if (priceAmountRadioButton == null) {
							parent = inflater.inflate(R.layout.view_input_price_type_amount, priceTypesGroup, false);
							initPriceTypeAmountBlock(parent);
						}
						if (priceType.first == 1) {
							// negotiableView is set at this point because the earlier 0 or 1 entry
							// in this same pass already ran initPriceTypeAmountBlock.
							negotiableView.setText(priceType.second);
							negotiableView.setVisibility(View.VISIBLE);
						}
						return parent;
					} else {
						RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.view_input_radio_button, priceTypesGroup, false);
						radioButton.setText(priceType.second);
						// The radio's view id is the price-type id, so the group callback and
						// check() work in type ids directly.
						radioButton.setId(priceType.first);
						return radioButton;
					}
				})
				.withoutNulls()
				.forEach(parent -> priceTypesGroup.addView(parent));

		// Two or more children mean there is a choice to make, so the amount radio is shown. With
		// the amount block alone it is hidden and only the text entry remains.
		setupLayout(priceTypesGroup.getChildCount() >= 2);
	}

	private void setupLayout(boolean hasMultiplePrices) {
		if (hasMultiplePrices) {
			if (priceAmountRadioButton != null) {
				priceAmountRadioButton.setVisibility(View.VISIBLE);
			}
		} else {
			if (priceAmountRadioButton != null) {
				priceAmountRadioButton.setVisibility(View.GONE);
			}
		}

		// Falls back to the placeholder when no label was set.
		CharSequence label = this.label != null ? this.label : hint;

		if (priceLabel != null) {
			priceLabel.setText(label);
		}
		if (priceView != null) {
			priceView.setHint(label);
		}
	}

	@Override
	public void showPricePeriod(String prefix, String hint, String text) {
		periodView.setVisibility(View.VISIBLE);
		// A non-null prefix wins over the hint.
		periodView.setHint(prefix == null ? hint : prefix);
		periodView.setText(text);

		// Taps are ignored while this view is disabled.
		periodView.setOnClickListener(v -> {
			if (isEnabled()) {
				listener.openPeriodPicker();
			}
		});
	}

	@Override
	public void hidePricePeriod() {
		periodView.setVisibility(View.GONE);
	}

	private void initPriceTypeAmountBlock(final View priceTypeAmount) {
		priceAmountRadioButton = priceTypeAmount.findViewById(R.id.price_type_amount);
		// Id 0 lets the group report the amount option as type 0, matching the ids given to the
		// other radios.
		priceAmountRadioButton.setId(0);

		currencyView = priceTypeAmount.findViewById(R.id.price_currency);
		priceLabel = priceTypeAmount.findViewById(R.id.price_floating_label);
		priceView = priceTypeAmount.findViewById(R.id.price);
		stateFrame = priceTypeAmount.findViewById(R.id.state_frame);

		CharSequence label = this.label != null ? this.label : hint;
		if (label != null) {
			priceLabel.setText(label);
			priceView.setHint(label);
		}

		// The watcher is kept in a field so the check callbacks and showPrice can read or reset
		// its parsed price.
		priceView.addTextChangedListener(priceTextWatcher = new PriceTextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
				super.beforeTextChanged(s, start, before, count);
			}

			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);

				if (priceLabel != null) {
					// The floating label appears only while text is present. When the entry is
					// empty, the hint shows the same label inside it.
					int visibility = (s == null || s.length() == 0) ? View.GONE : View.VISIBLE;
					if (priceLabel.getVisibility() != visibility) {
						priceLabel.setVisibility(visibility);
					}
				}
			}

			@Override
			protected void onPriceChanged(long price) {
				super.onPriceChanged(price);
				if (listener != null) {
					// Typed changes report type 1 when the negotiable box is ticked and 0
					// otherwise, whichever radio is checked.
					listener.onPriceChanged(price, negotiableView != null && negotiableView.isChecked() ? 1 : 0);
				}
			}
		});

		// On each focus change the label visibility is rechecked, and stateFrame is activated only
		// while focused so its background can style that state.
		priceView.setFocusListener((focused, action) -> {
			if (priceLabel != null) {
				int visibility = priceView.getText() == null || priceView.getText().length() == 0 ? View.GONE : View.VISIBLE;
				if (priceLabel.getVisibility() != visibility) {
					priceLabel.setVisibility(visibility);
				}
			}

			if (stateFrame != null) {
				stateFrame.setActivated(focused);
			}

			if (listener != null) {
				listener.onFocusChanged(focused);
			}
		});

		periodView = priceTypeAmount.findViewById(R.id.price_period);

		negotiableView = priceTypeAmount.findViewById(R.id.price_type_negotiable);
		negotiableView.setVisibility(View.GONE);
		// Ticking or unticking reports the current typed price with type 1 or 0.
		negotiableView.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (listener != null) {
				listener.onPriceChanged(priceTextWatcher.getPrice(), isChecked ? 1 : 0);
			}
		});

		// The block's own error text takes over as the error label. The previous label is emptied
		// and hidden first so an old message does not stay visible.
		TextView errorView = priceTypeAmount.findViewById(R.id.price_error_text);
		if (errorView != null) {
			if (errorLabel != null) {
				errorLabel.setText(null);
				errorLabel.setVisibility(View.GONE);
			}
			setErrorLabel(errorView);
		}
	}

	@Override
	public void clearValue() {
		// Empties the amount and checks type 0.
		showPrice(0, 0);
	}

	@Override
	public void showPrice(long price, int priceType) {
		if (priceView != null) {
			// Setting text runs the watcher. For example, showPrice(1500, 0) writes "1,500", the
			// watcher parses 1500, stores it and notifies the listener. For price 0 or below, the
			// emptied text resets the watcher to 0.
			if (price > 0) {
				priceView.setText(PriceTextWatcher.formattedPrice(price));
				priceTextWatcher.setPrice(price);
			} else {
				priceView.setText(null);
			}
		}

		if (negotiableView != null) {
			negotiableView.setChecked(priceType == 1);
		}

		// negotiable is shown as a checkbox inside the amount block
		priceTypesGroup.check(priceType == 1 ? 0 : priceType);
	}

	/**
	 * Updates only the amount. It skips the write when the value already equals the watcher's
	 * stored price, so a matching value does not rewrite the typed text.
	 */
	public void showPrice(long price) {
		if (priceView != null) {
			if (price != priceTextWatcher.getPrice()) {
				if (price > 0) {
					priceView.setText(PriceTextWatcher.formattedPrice(price));
					priceTextWatcher.setPrice(price);
				} else {
					priceView.setText(null);
				}
			}
		}
	}

	@Override
	public void setCurrencySign(@NonNull String sign) {
		if (currencyView != null) {
			currencyView.setText(sign);
		}
	}


	/**
	 * The amount controls are live only when this view is enabled and the checked type takes a
	 * typed price; otherwise they are drawn at half opacity and disabled.
	 */
	void updatePriceInputEnabledState() {
		boolean enabled = priceEnabled && isEnabled();

		if (stateFrame != null) {
			stateFrame.setAlpha(enabled ? 1f : 0.5f);
		}
		if (priceView != null) {
			priceView.setAlpha(enabled ? 1f : 0.5f);
			priceView.setEnabled(enabled);
		}
		if (periodView != null) {
			periodView.setAlpha(enabled ? 1f : 0.5f);
			periodView.setEnabled(enabled);
		}
		if (negotiableView != null) {
			negotiableView.setAlpha(enabled ? 1f : 0.5f);
			negotiableView.setEnabled(enabled);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		// The group follows this view's enabled flag, then the amount controls are recomputed from
		// both conditions.
		priceTypesGroup.setEnabled(enabled);

		updatePriceInputEnabledState();
	}

	@Override
	public void showLabel(@Nullable CharSequence label) {
		// Stored so the next setPriceTypes applies it to a freshly built amount block.
		this.label = label;

		if (priceLabel != null) {
			priceLabel.setText(label);
		}
		if (priceView != null) {
			priceView.setHint(label);
		}
	}

	@Override
	public void showPlaceholder(@Nullable CharSequence placeholder) {
		// Only stored here; it is used as the label fallback when the block is built or laid out
		// again.
		hint = placeholder;
	}

	@Override
	public void showFieldState(@NonNull ValueState state) {
		// Without an amount block there is nothing to colour. priceLabel comes from the same block
		// as stateFrame, so it is set here too.
		if (stateFrame == null) {
			return;
		}

		switch (state) {
			case INVALID:
				priceLabel.setTextColor(ContextCompat.getColor(priceLabel.getContext(), R.color.error50));
				stateFrame.setBackgroundResource(R.drawable.selector_transparent_r3_stroke1_dred);
				break;
			case OK:
				priceLabel.setTextColor(ContextCompat.getColor(priceLabel.getContext(), R.color.primary50));
				stateFrame.setBackgroundResource(R.drawable.selector_transparent_r3_stroke1_llbgrey);
				break;
			case UNKNOWN:
				priceLabel.setTextColor(ContextCompat.getColor(priceLabel.getContext(), R.color.text_secondary));
				stateFrame.setBackgroundResource(R.drawable.ripple_transparent_r3_green_stroke1);
				break;
		}
	}

	@Override
	public void showError(@Nullable CharSequence errorMessage) {
		// Only a non-empty message switches the state to INVALID. A null message leaves the state
		// as it is, which is why clearError also sets UNKNOWN.
		super.showError(errorMessage);
		if (errorMessage != null && errorMessage.length() > 0) {
			showFieldState(ValueState.INVALID);
		}
	}

	public void clearError() {
		showError(null);
		showFieldState(ValueState.UNKNOWN);
	}
}
