/*
 * Lets the user pick a rental action and target, built from and turned back into a category id
 * through PropertyRentalType. Segment indexes map to enum ordinals, and the target segment is
 * enabled only while the chosen action has a target. Done reports the chosen category id and Clear
 * reports 0. Every button registered here dismisses the dialog.
 */
package ng.jiji.app.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import ng.jiji.app.R;
import ng.jiji.app.fields.delegates.ICategoryIdChangedListener;
import ng.jiji.app.views.buttons.SegmentedButton;
import ng.jiji.bl_entities.filters.PropertyRentalType;

public class RentalTypeDialog extends Dialog implements View.OnClickListener {
	private PropertyRentalType chosen;
	private ICategoryIdChangedListener listener;

	public RentalTypeDialog(Context context, int categoryId) {
		super(context);
		chosen = new PropertyRentalType(categoryId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.form_pick_rental_type);

		SegmentedButton sbAction = findViewById(R.id.property_action);
		SegmentedButton sbTarget = findViewById(R.id.property_type);

		// The segment index is used as the enum ordinal, so segment order in the layout must match
		// the enum declaration order.
		sbAction.setPushedButtonIndex(chosen.action.ordinal());
		sbTarget.setPushedButtonIndex(chosen.target.ordinal());
		sbTarget.setEnabled(chosen.hasTarget());

		sbAction.setOnClickListener((SegmentedButton.OnClickListenerSegmentedButton) i -> {
			chosen.action = PropertyRentalType.RentalAction.values()[i];
			// Re-checked on each action change, because whether a target applies depends on the
			// action.
			sbTarget.setEnabled(chosen.hasTarget());
		});
		sbTarget.setOnClickListener((SegmentedButton.OnClickListenerSegmentedButton) i -> {
			chosen.target = PropertyRentalType.RentalTarget.values()[i];
		});

		findViewById(R.id.btn_done).setOnClickListener(this);
		findViewById(R.id.btn_clear).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		findViewById(R.id.btn_close).setOnClickListener(this);
	}

	public RentalTypeDialog withListener(ICategoryIdChangedListener l) {
		listener = l;
		return this;
	}

	/**
	 * withListener must have been called before Done or Clear is clicked; Cancel and Close only
	 * dismiss.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_done) {
			listener.onCategoryIdChanged(chosen != null ? chosen.getCategoryId() : 0);
		} else if (v.getId() == R.id.btn_clear) {
			listener.onCategoryIdChanged(0);
		}
		dismiss();
	}
}
