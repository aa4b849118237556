/*
 * Routes picker and file-chooser results to the matching form field. Each handler scans the fields
 * the subclass supplies through getFieldsStream. It picks the first field that matches by
 * attribute id, or by name for files, and implements the needed listener, then forwards the result
 * to it; if none matches, the result is dropped. Category, region, number-range and range-field
 * results are accepted but do nothing here, so a subclass must override them to use them.
 */
package ng.jiji.app.common.page.form.presenter;

import android.net.Uri;

import com.annimon.stream.Stream;

import java.util.Set;

import ng.jiji.app.common.page.form.view.IBaseFormView;
import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate;
import ng.jiji.app.fields.delegates.IMultiSelectPickerListener;
import ng.jiji.app.fields.delegates.IMultiSelectValuesPickerListener;
import ng.jiji.app.fields.delegates.INumberRangePickerListener;
import ng.jiji.app.fields.delegates.ISelectPickerListener;
import ng.jiji.app.fields.fields.AttachedFileField;
import ng.jiji.app.fields.fields.BaseFormField;
import ng.jiji.app.fields.fields.PriceField;
import ng.jiji.app.mvp.presenter.BasePresenter;
import ng.jiji.app.pages.pickers.region.IRegionChosenListener;
import ng.jiji.bl_entities.fields.FieldChoice;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.categories.ICategoryChosenListener;
import ng.jiji.categories.entities.Category;
import ng.jiji.regions.entities.Region;
import ng.jiji.utils.files.FileUtils;

public abstract class BaseFormPresenter<IView extends IBaseFormView> extends BasePresenter<IView>
		implements IFormFieldPickerDelegate, IMultiSelectPickerListener, ISelectPickerListener, IFileChosenListener,
				ICategoryChosenListener, IRegionChosenListener, IMultiSelectValuesPickerListener, INumberRangePickerListener {

	public BaseFormPresenter(IView view) {
		super(view);
	}

	@Override
	public void onMultiSelectValuesPicked(IFieldParams params, Set<Integer> ids) {
		// The id in params selects the field, and the same params object is passed on to it.
		getFieldsStream()
				.filter(f -> f.getAttribute().getId() == params.getId() && f instanceof IMultiSelectPickerListener)
				.findFirst().executeIfPresent(f -> ((IMultiSelectPickerListener) f).onMultiSelectValuesPicked(params, ids));
	}

	@Override
	public void onMultiSelectValuesPicked(int fieldId, Set<Integer> ids) {
		// Unlike the params overload, this passes the field's own attribute as the params.
		getFieldsStream()
				.filter(f -> f.getAttribute().getId() == fieldId && f instanceof IMultiSelectPickerListener)
				.findFirst().executeIfPresent(f -> ((IMultiSelectPickerListener) f).onMultiSelectValuesPicked(f.getAttribute(), ids));
	}

	@Override
	public void onSelectValuePicked(int fieldId, IFieldValue value) {
		// Only a field that implements ISelectPickerListener can take the value; with several
		// matches, only the first one gets it.
		getFieldsStream()
				.filter(f -> f.getAttribute().getId() == fieldId && f instanceof ISelectPickerListener)
				.findFirst().executeIfPresent(f -> ((ISelectPickerListener) f).onSelectValuePicked(fieldId, value));
	}

	@Override
	public void onFileChosen(String resultKey, Uri fileUri) {
		// File results are matched by result key against the field name. The URI is turned into
		// file info with the view's application context, and the field is then validated at once.
		getFieldsStream()
				.filter(f -> f instanceof AttachedFileField && resultKey.equals(f.getName()))
				.map(f -> (AttachedFileField) f)
				.findFirst().executeIfPresent(f -> { f.setFile(FileUtils.getFileInfo(view.getApplicationContext(), fileUri)); f.validateValue(); });
	}

	@Override
	public void onCategoryChosen(Category selectedCategory) {
		
	}

	@Override
	public void onNumberRangePicked(int fieldId, Integer from, Integer to) {

	}

	@Override
	public void onRegionChosen(Region region) {

	}

	public void onPricePeriodPicked(PriceField field, FieldChoice chosenValue) {
		// The field comes in directly, so no lookup in the field stream is needed.
		field.setPeriod(chosenValue);
	}

	public void onRangeFieldPicked(IFieldParams field) {

	}

	@Override
	public void openFieldValuePicker(BaseFormField<?> field) {
		// The presenter only forwards this; the view decides how the picker is shown.
		view.openFieldValuePicker(field);
	}

	/**
	 * Every result handler calls this once, so it must return a fresh stream of the current fields
	 * on each call.
	 */
	protected abstract Stream<BaseFormField<?>> getFieldsStream();
}
