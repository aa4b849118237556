/*
 * A confirmation dialog with a title, details, secondary text and up to two answer buttons, set up
 * through Builder. The compact flag picks one of two layouts. A text view is hidden when its value
 * is null. A button is shown only when it has a listener, and a click runs that listener and then
 * dismisses. A click on dialog_layout dismisses without calling either listener.
 */
package ng.jiji.app.views.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ng.jiji.app.R;

public class DetailedConfirmDialog extends BaseFullScreenDialog {
	private final boolean forceCompactView;
	private final int backgroundRes;
	private TextView titleView;
	private TextView detailsView;
	private TextView textSecondaryView;

	private TextView positiveButton;
	private TextView negativeButton;

	private CharSequence title;
	private CharSequence details;
	private CharSequence textSecondary;

	private CharSequence positiveAnswer;
	private CharSequence negativeAnswer;

	private View.OnClickListener positiveListener;
	private View.OnClickListener negativeListener;

	/**
	 * Private, so it is built only by Builder, which chooses the background and layout mode.
	 */
	private DetailedConfirmDialog(Context context, int backgroundRes, boolean forceCompactView) {
		super(context);
		this.forceCompactView = forceCompactView;
		this.backgroundRes = backgroundRes;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// bindSubviews sets the content view and finds the views, so present, which writes to
		// those fields, must come after it.
		setupWindow();
		bindSubviews();
		present();
	}

	private void present() {
		titleView.setText(title);
		// Only null hides the view; an empty string still leaves it visible.
		titleView.setVisibility((title != null) ? View.VISIBLE : View.GONE);

		detailsView.setText(details);
		detailsView.setVisibility((details != null) ? View.VISIBLE : View.GONE);

		textSecondaryView.setText(textSecondary);
		textSecondaryView.setVisibility((textSecondary != null) ? View.VISIBLE : View.GONE);

		// A label alone does not show the button; it appears only when yesButton was given a
		// listener.
		if (positiveListener != null) {
			positiveButton.setText(positiveAnswer);
			positiveButton.setVisibility(View.VISIBLE);

			positiveButton.setOnClickListener(v -> {
				positiveListener.onClick(v);
				dismiss();
			});
		} else {
			positiveButton.setVisibility(View.GONE);
		}

		if (negativeListener != null) {
			negativeButton.setText(negativeAnswer);
			negativeButton.setVisibility(View.VISIBLE);

			negativeButton.setOnClickListener(v -> {
				negativeListener.onClick(v);
				dismiss();
			});
		} else {
			negativeButton.setVisibility(View.GONE);
		}
	}

	private void setupWindow() {
		// set overlay background
		try {
			Window window = getWindow();
			if (window != null) {
				window.setBackgroundDrawableResource(backgroundRes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void bindSubviews() {
		// Both layouts must contain every id below, as the results are used without null checks.
		setContentView(forceCompactView ? R.layout.dialog_detailed_confirm_compact : R.layout.dialog_detailed_confirm_full);

		findViewById(R.id.dialog_layout).setOnClickListener(v -> dismiss());

		titleView = findViewById(R.id.title);
		textSecondaryView = findViewById(R.id.text_secondary);
		detailsView = findViewById(R.id.text);
		positiveButton = findViewById(R.id.positive_button);
		negativeButton = findViewById(R.id.negative_button);
	}

	public static class Builder {
		private DetailedConfirmDialog dialog;

		/**
		 * This constructor always uses the compact layout, with the caller's background.
		 */
		public Builder(Context context, int backgroundRes) {
			dialog = new DetailedConfirmDialog(context, backgroundRes, true);
		}

		public Builder(Context context, boolean forceCompactView) {
			final int backgroundRes = forceCompactView ? R.drawable.shape_black50 : R.drawable.green_dialog_bg;
			dialog = new DetailedConfirmDialog(context, backgroundRes, forceCompactView);
		}

		public Builder title(CharSequence value) {
			this.dialog.title = value;
			return this;
		}

		public Builder text(CharSequence value) {
			this.dialog.details = value;
			return this;
		}

		public Builder subtitle(CharSequence value) {
			this.dialog.textSecondary = value;
			return this;
		}

		public Builder yesButton(CharSequence value, View.OnClickListener listener) {
			this.dialog.positiveAnswer = value;
			this.dialog.positiveListener = listener;
			return this;
		}

		public Builder noButton(CharSequence value, View.OnClickListener listener) {
			this.dialog.negativeAnswer = value;
			this.dialog.negativeListener = listener;
			return this;
		}

		/**
		 * The first show runs onCreate, which reads the fields set above; values set after that do
		 * not reach the views.
		 */
		public DetailedConfirmDialog show() {
			dialog.show();
			return dialog;
		}
	}
}
