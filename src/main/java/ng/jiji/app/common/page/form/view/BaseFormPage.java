/*
 * Base page for forms. It builds a BaseFormView helper when attached, reads margin sizes from
 * resources, and hands state saving and restoring, picker opening, activity results and field
 * layout to that helper. Activity results the helper does not handle fall through to the base
 * page. The helper exists only after onAttach, so every other method that uses it relies on attach
 * having run first.
 */
package ng.jiji.app.common.page.form.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.common.page.base.view.BasePage;
import ng.jiji.app.common.page.form.presenter.BaseFormPresenter;
import ng.jiji.app.fields.fields.BaseFormField;
import ng.jiji.app.fields.fields.IAttributedFormField;

public abstract class BaseFormPage extends BasePage implements IBaseFormView {
	
	/**
	 * Horizontal and vertical spacing in pixels, read in onAttach and passed along for each field
	 * shown.
	 */
	protected int hMargin;
	protected int vMargin;
	
	protected BaseFormView formView;
	
	protected BaseFormPage() { super(); }
	@SuppressWarnings("unused")
	protected BaseFormPage(int layoutId) {
		super(layoutId);
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		hMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_16_or_24);
		vMargin = context.getResources().getDimensionPixelSize(R.dimen.field_v_margin);
		// Built through an overridable factory, so a subclass can supply its own form view.
		formView = createFormView();
	}
	
	@Override
	protected abstract BaseFormPresenter<? extends IBaseFormView> presenter();

	protected BaseFormView createFormView() {
		return new BaseFormView(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Field state goes into the same bundle that onViewStateRestored later reads back.
		formView.saveToState(outState);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The form view's onStop runs from onPause, not from onStop.
		formView.onStop();
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		formView.loadFromState(savedInstanceState);
	}

	@Override
	public void openFieldValuePicker(BaseFormField<?> field) {
		// Skipped while the page is finishing, so no picker opens on a page that is going away.
		if (!isFinishing()) formView.openFieldValuePicker(field);
	}

	@Override
	protected void onModalActivityResult(int requestCode, int resultCode, Intent data) {
		// The presenter is passed so that handled results reach the form's listeners.
		if (!formView.handleActivityResult(requestCode, resultCode, data, presenter())) {
			super.onModalActivityResult(requestCode, resultCode, data);
		}
	}

	protected void showFieldsInLayout(List<? extends IAttributedFormField> fields, LinearLayout layoutToShow, boolean removePrevious) {
		List<? extends View> views = formView.showFieldsInLayout(fields, layoutToShow, hMargin, vMargin, removePrevious);
		// Null views are skipped; each added view goes to the onFieldViewAdded hook.
		for (View view : views)
			if (view != null)
				onFieldViewAdded(view);

		// Lets a touch outside the fields' layout hide the keyboard.
		callbacks().setupHideKeyboardOnTouchOutside(layoutToShow);
	}

	/**
	 * Empty hook, called once for each non-null field view that was added.
	 */
	protected void onFieldViewAdded(View view) {

	}
}
