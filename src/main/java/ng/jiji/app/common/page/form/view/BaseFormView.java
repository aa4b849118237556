/*
 * Opens the picker that fits each form field's input type (a dialog, a popup or a separate
 * activity) and sends the picked value to the presenter, or to the field itself when no presenter
 * is set. Activity pickers report back through handleActivityResult, which matches the request
 * code and hands the result data to that picker's parser. It also builds field views through a
 * view factory and lays them into a LinearLayout, animating only the views that differ from what
 * was shown before. One shown dialog is held by a weak reference so that onStop can dismiss it.
 * The name of the file field being picked is kept in a helper that survives state save and
 * restore.
 */
package ng.jiji.app.common.page.form.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.annimon.stream.Stream;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ng.jiji.app.R;
import ng.jiji.app.common.page.form.presenter.BaseFormPresenter;
import ng.jiji.app.common.page.form.presenter.IFileChosenListener;
import ng.jiji.app.fields.DefaultFieldViewFactory;
import ng.jiji.app.fields.delegates.IFieldViewFactory;
import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate;
import ng.jiji.app.fields.delegates.ISelectPickerListener;
import ng.jiji.app.fields.fields.BaseFormField;
import ng.jiji.app.fields.fields.BaseSelectionField;
import ng.jiji.app.fields.fields.CategoryField;
import ng.jiji.app.fields.fields.CustomItemSelectionPopupField;
import ng.jiji.app.fields.fields.DateRangeField;
import ng.jiji.app.fields.fields.IAttributedFormField;
import ng.jiji.app.fields.fields.MultiSelectField;
import ng.jiji.app.fields.fields.PriceField;
import ng.jiji.app.fields.fields.RegionField;
import ng.jiji.app.fields.fields.SelectField;
import ng.jiji.app.fields.fields.StaticSelectField;
import ng.jiji.app.fields.fields.ZeroBasedStaticSelectField;
import ng.jiji.app.pages.pickers.category.CategoryTreePickerActivityV2;
import ng.jiji.app.pages.pickers.region.RegionTreePickerActivity;
import ng.jiji.app.pages.pickers.select.AttributeMultipleValuesPickerActivity;
import ng.jiji.app.pages.pickers.select.AttributeValuePickerActivity;
import ng.jiji.app.pages.search_filters.range.RangeFilterPickerActivity;
import ng.jiji.app.views.animations.AnimUtils;
import ng.jiji.app.views.dialogs.monthyear.MonthYearPickerButtonDialog;
import ng.jiji.app.views.dialogs.multiselect.MultiSelectDialog;
import ng.jiji.app.views.dialogs.singleselect.SingleSelectDialog;
import ng.jiji.app.views.fields.ICustomMarginView;
import ng.jiji.app.views.fields.checkablelist.factory.LightListItemViewFactory;
import ng.jiji.app.views.page.IPageContext;
import ng.jiji.app.views.popups.PopupList;
import ng.jiji.bl_entities.fields.FieldChoice;
import ng.jiji.bl_entities.fields.FieldValue;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.utils.files.FileUtils;
import ng.jiji.utils.permissions.PermissionManager;

/**
 * Serves as the form-field picker delegate and as the dismiss listener of every dialog it shows,
 * so a dismissed dialog clears the tracked reference.
 */
public class BaseFormView implements IFormFieldPickerDelegate, DialogInterface.OnDismissListener {

    protected final IPageContext context;
    /**
     * May be null, as with the one-argument constructor; every picker callback then writes
     * straight to the field or listener instead.
     */
    protected BaseFormPresenter<?> presenter;
    private final FilePickerHelper filePickerHelper = new FilePickerHelper();
    private IFieldViewFactory viewFactory;
    /**
     * Weak, so a tracked dialog does not keep itself or its window alone in memory; get() may
     * return null once it has been collected.
     */
    private WeakReference<Dialog> activeDialog;


    /**
     * Leaves presenter and viewFactory null; getFieldViewFactory creates the default factory on
     * first use.
     */
    public BaseFormView(IPageContext context) {
        this.context = context;
    }

    public BaseFormView(IPageContext context, BaseFormPresenter<?> presenter, IFieldViewFactory viewFactory) {
        this.context = context;
        this.presenter = presenter;
        this.viewFactory = viewFactory;
    }

    /**
     * Only the file picker's pending attribute name is persisted; dialogs are not restored after
     * recreation.
     */
    public void saveToState(final Bundle outState) {
        filePickerHelper.saveState(outState);
    }

    public void loadFromState(final Bundle savedInstanceState) {
        filePickerHelper.loadState(savedInstanceState);
    }

    @Override
    public void openFieldValuePicker(BaseFormField<?> field) {
        switch (field.getAttribute().getInputType()) {
            case "single_select":
            case "single_select_extend":
            case "select":
                if (field instanceof SelectField) {
                    final SelectField select = (SelectField) field;
                    openAttrPicker(select, select.getChosenAttrValue(), select);
                } else if (field instanceof StaticSelectField) {
                    final StaticSelectField select = (StaticSelectField) field;
                    openAttrPicker(select, select.getValue(), select);
                } else if (field instanceof ZeroBasedStaticSelectField) {
                    final ZeroBasedStaticSelectField select = (ZeroBasedStaticSelectField) field;
                    openAttrPicker(select, select.getValue(), select);
                }
                break;
            case "multi_select":
            case "multiselect":
                if (field instanceof MultiSelectField) {
                    final MultiSelectField mSelect = (MultiSelectField) field;
                    final List<? extends IFieldValue> values = mSelect.getPossibleValues();
                    final int valuesCount = values != null ? values.size() : 0;
                    // A field with more than six possible values gets the full-screen activity, so
                    // 7 values open the activity and 6 open the dialog; null values count as 0 and
                    // go to the dialog picker, which then returns without showing anything.
                    if (valuesCount > 6) {
                        openMultiAttrActivityPicker(mSelect);
                    } else {
                        openAttrMultiDialogPicker(mSelect);
                    }
                }
                break;
            case "region":
                if (field instanceof RegionField) {
                    openRegionPicker((RegionField) field);
                }
                break;
            case "file":
            case "document":
                openFilePicker(field.getAttribute());
                break;
            case "category":
                if (field instanceof CategoryField) {
                    openCategoryPicker((CategoryField) field);
                }
                break;
            case "price":
                if (field instanceof PriceField) {
                    openPricePeriodPicker((PriceField) field);
                }
                break;
            case "date_range":
                if (field instanceof DateRangeField) {
                    openDatePicker((DateRangeField) field);
                }
                break;
        }
    }

    protected void openRegionPicker(final RegionField field) {
        // A null current value is sent as -1.
        RegionTreePickerActivity.Companion.start(context, field.getValue() == null ? -1 : field.getValue(),
                field.getCategoryId(), true, null, null);
    }

    protected void openCategoryPicker(final CategoryField field) {
        CategoryTreePickerActivityV2.Companion.start(context, field.getValue() == null ? -1 : field.getValue(),
                true, field.getFixedParentCategoryId(), 0L, null);
    }

    /**
     * Closes the dialog still showing when the page stops; any exception from dismiss is printed
     * and ignored, and the reference is always cleared afterwards.
     */
    public void onStop() {
        if (activeDialog != null) {
            try {
                final Dialog dialog = activeDialog.get();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            activeDialog = null;
        }
    }

    /**
     * Same six-item threshold as the multi-select case: six or fewer values open an in-page
     * dialog, more open AttributeValuePickerActivity; null values open nothing.
     */
    private void openAttrPicker(final BaseSelectionField<?> field,
                                final IFieldValue currentValue,
                                final ISelectPickerListener listener) {
        List<? extends IFieldValue> possibleValues = field.getPossibleValues();
        if (possibleValues == null) {
            return;
        }
        final int filterAttrsCount = possibleValues.size();
        if (filterAttrsCount <= 6) {
            openAttrDialogPicker(field, currentValue, listener);
        } else {
            openAttrActivityPicker(field, currentValue);
        }
    }

    /**
     * The attribute name is stored before any permission prompt or chooser, because the chooser
     * result only carries a URI and parseIntent uses this stored name to tell the presenter which
     * field it belongs to.
     */
    private void openFilePicker(final IFieldParams params) {
        filePickerHelper.setCurrentFileAttributeName(params.getName());
        final Activity activity = context.getActivityContext();
        if (!PermissionManager.INSTANCE.hasFileReadWritePermissions(activity)) {
            // The permission callback holds only a weak reference, so a view that has gone away is
            // skipped; a denied permission also does nothing.
            final WeakReference<BaseFormView> thisRef = new WeakReference<>(this);
            PermissionManager.INSTANCE.requestFileReadWritePermissions(activity, (requestCode, granted) -> {
                final BaseFormView thisView = thisRef.get();
                if (thisView != null && granted) {
                    thisView.chooseFile(params);
                }
            });
        } else {
            chooseFile(params);
        }
    }

    private void chooseFile(final IFieldParams params) {
        Intent target = FileUtils.createGetContentIntent();
        Intent intent = Intent.createChooser(target, params.getTitle());
        // The result comes back through handleActivityResult under the same request code constant.
        context.startActivityForResult(intent, FilePickerHelper.REQUEST_FILE_PICKER_APP_CHOOSER);
    }

    private void openDatePicker(final DateRangeField field) {
        // The field supplies year and month for whichever end of the range is being picked; either
        // part may be null.
        Pair<Integer, Integer> yearAndMonth = field.getPickerInitialValues(field.isPickFrom());

        int year = yearAndMonth.first != null ?
                yearAndMonth.first : GregorianCalendar.getInstance().get(Calendar.YEAR);

        // The fallback uses Calendar.MONTH, which is zero-based (January is 0).
        int month = yearAndMonth.second != null ?
                yearAndMonth.second : GregorianCalendar.getInstance().get(Calendar.MONTH);

        showDialog(new MonthYearPickerButtonDialog(context.getActivityContext(),
                R.style.CompactDialogTheme, year, month, field));
    }

    /**
     * Every dialog goes through here so that onDismiss clears activeDialog; showing another dialog
     * replaces the reference without dismissing the earlier one.
     */
    private void showDialog(final android.app.Dialog dialog) {
        dialog.setOnDismissListener(this);
        activeDialog = new WeakReference<>(dialog);
        dialog.show();
    }

    /**
     * Multi-select dialog used for six or fewer options; the picked items are reduced to their
     * ids.
     */
    protected void openAttrMultiDialogPicker(final MultiSelectField filterField) {
        final List<? extends IFieldValue> possibleValues = filterField.getPossibleValues();
        if (possibleValues == null) {
            return;
        }
        // Copied so the dialog gets its own list of the field's values.
        final List<IFieldValue> values = new ArrayList<>(possibleValues);
        final Context ctx = context.getApplicationContext();
        final Set selectedValues = filterField.getValue();
        final IFieldParams attribute = filterField.getAttribute();
        // The first template argument is the literal text "<b>%d</b>", so the formatted string
        // still contains a %d and is handed on as a template; a null title is replaced by an empty
        // string.
        final String buttonTitle = (attribute.getTitle() != null) ?
                ctx.getString(R.string.choose_multiple_values_tmpl, "<b>%d</b>",
                        attribute.getTitle().toLowerCase()) :
                ctx.getString(R.string.choose_multiple_values_tmpl, "<b>%d</b>", "");
        showDialog(new MultiSelectDialog<IFieldValue>(context.getActivityContext())
                .withListener(selected -> {
                    BaseFormPresenter<?> presenter = this.presenter;
                    if (presenter != null) {
                        // The ids are gathered into a HashSet, so duplicate ids collapse to one
                        // entry.
                        presenter.onMultiSelectValuesPicked(attribute, new HashSet<>(Stream.of(selected)
                                .map(IFieldValue::getId).toList()));
                    } else {
                        filterField.onMultiSelectValuesPicked(attribute, new HashSet<>(Stream.of(selected)
                                .map(IFieldValue::getId).toList()));
                    }
                })
                .withItemViewFactory(new LightListItemViewFactory<IFieldValue>(context.getActivityContext()) {
                    @Override
                    public String getTitle(IFieldValue item) {
                        return item.getTitle();
                    }
                })
                .withDynamicButtonTitleTemplate(buttonTitle)
                .withTitle(attribute.getPlaceholder())
                .withValues(values, selectedValues));
    }

    /**
     * Sends the selected values as ids; the result returns under request code 3427, which
     * handleActivityResult matches.
     */
    protected void openMultiAttrActivityPicker(final MultiSelectField filterField) {
        final IFieldParams attribute = filterField.getAttribute();
        final Intent intent = AttributeMultipleValuesPickerActivity.getIntent(context.getActivityContext(),
                attribute.getId(), attribute.getName(), attribute.getTitle(), attribute.getPlaceholder(),
                filterField.getPossibleValues(),
                Stream.of(filterField.getValue()).map(IFieldValue::getId).toList());
        context.startActivityForResult(intent, 3427);
    }

    /**
     * Passes -1 when nothing is chosen, and passes the attribute title as the last argument only
     * for optional fields (null when required); the result returns under request code 3426.
     */
    protected void openAttrActivityPicker(final BaseSelectionField<?> field, final IFieldValue value) {
        final IFieldParams attribute = field.getAttribute();
        final Intent intent = AttributeValuePickerActivity.getIntent(context.getActivityContext(),
                attribute.getId(), attribute.getName(), attribute.getTitle(), attribute.getPlaceholder(),
                field.getPossibleValues(), (value == null) ? -1 : value.getId(),
                field.isRequired() ? null : attribute.getTitle());
        context.startActivityForResult(intent, 3426);
    }

    /**
     * Shows a popup of the price's period choices under the field's period view, with a check icon
     * beside the current period.
     */
    protected void openPricePeriodPicker(final PriceField field) {
        final FieldChoice chosenItem = field.getPeriod();
        final PopupList popup = PopupList.withItems(context.getActivityContext(), field.getPeriods())
                .customItemListAdapter(new PopupList.IItemListAdapter<FieldChoice>() {
                    @Override
                    public int getItemLayout(FieldChoice item, int orderNum) {
                        return R.layout.popup_item_icon;
                    }

                    @Override
                    public void bind(View view, FieldChoice item, int orderNum) {
                        ((TextView) view.findViewById(R.id.text)).setText(item.getTitle());

                        ImageView ivIcon = view.findViewById(R.id.icon);
                        if (ivIcon != null) {
                            // The check mark goes only to the item that is the same instance as
                            // the field's current period; reference equality, not equals, is used.
                            int iconRes = item == chosenItem ? R.drawable.checked : R.drawable.empty_px;
                            ivIcon.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
                            if (iconRes != 0) {
                                ivIcon.setImageResource(iconRes);
                            }
                        }
                    }
                }).listener(period -> {
                    // handle period selection
                    BaseFormPresenter<?> presenter = this.presenter;
                    if (presenter != null) {
                        presenter.onPricePeriodPicked(field, period);
                    } else {
                        field.setPeriod(period);
                    }
                })
                .matchAnchorWidth(true);

        // The x offset is -10dp in pixels, truncated to int: a density of 2.0 gives -20 px and 1.5
        // gives -15 px.
        field.withView(view -> popup.show(view.getPeriodView(), (int) (-10 * context.getApplicationContext().getResources().getDisplayMetrics().density), 0));
    }

    /**
     * Single-select dialog for six or fewer options; optional fields get an extra leading "any"
     * entry, with id -1, that clears the value.
     */
    protected void openAttrDialogPicker(final BaseSelectionField<?> selectField,
                                        final IFieldValue value, final ISelectPickerListener listener) {
        final IFieldParams attribute = selectField.getAttribute();
        final List<? extends IFieldValue> possibleValues = selectField.getPossibleValues();
        if (possibleValues == null) {
            return;
        }
        final Context ctx = context.getApplicationContext();
        IFieldValue previouslySelectedValue = value;
        final List<IFieldValue> values = new ArrayList<>(possibleValues);
        // The "any" count is the sum of all item counts, but only if every item has a count:
        // counts 3 and 5 give 8, while one item without a count drops the total entirely; an empty
        // list also leaves it without a count.
        if (!selectField.isRequired()) {
            int anyAdsCount = 0;
            boolean countDefined = false;
            for (IFieldValue item : values) {
                if (!item.hasCount()) {
                    countDefined = false;
                    anyAdsCount = 0;
                    break;
                }
                anyAdsCount += item.getCount();
                countDefined = true;
            }
            final FieldValue anyValue = new FieldValue(-1, ctx.getString(R.string.any), null);
            if (countDefined) {
                anyValue.setAdsCount(anyAdsCount);
            }
            values.add(0, anyValue);

            // With no current value, the "any" entry is shown as selected.
            if (value == null) {
                previouslySelectedValue = anyValue;
            }
        }
        // Uses the placeholder unless it is null or empty, else the "select" string formatted with
        // the attribute title; one trailing asterisk is then removed, so "Brand*" becomes "Brand".
        String title = TextUtils.isEmpty(attribute.getPlaceholder()) ?
                ctx.getString(R.string.select_str, attribute.getTitle()) :
                attribute.getPlaceholder();
        if (title != null && title.endsWith("*")) {
            title = title.substring(0, title.length() - 1);
        }
        final String finalTitle = title;
        showDialog(new SingleSelectDialog<IFieldValue>(context.getActivityContext())
                .withListener(pickedValue -> {
                    // set selected values to the filter
                    BaseFormPresenter<?> presenter = this.presenter;
                    if (presenter != null) {
                        // A null pick, or any negative id such as the "any" entry's -1, is
                        // reported as null, which clears the selection.
                        presenter.onSelectValuePicked(attribute.getId(),
                                pickedValue == null || pickedValue.getId() < 0 ? null : pickedValue);
                    } else {
                        listener.onSelectValuePicked(attribute.getId(),
                                pickedValue == null || pickedValue.getId() < 0 ? null : pickedValue);
                    }
                })
                .withItemViewFactory(new LightListItemViewFactory<IFieldValue>(context.getActivityContext()) {

                    private final String countTmpl = ctx.getString(R.string.select_item_count_ads_tmpl);

                    @Override
                    public CharSequence getCountText(IFieldValue item) {
                        if (item.hasCount()) {
                            // Formatted with Locale.US, and any comma or period in the result is
                            // then replaced by a space.
                            return String.format(Locale.US, countTmpl, item.getCount())
                                    .replace(',', ' ').replace('.', ' ');
                        }
                        return null;
                    }

                    @Override
                    public CharSequence getTitle(IFieldValue item) {
                        return item.getTitle();
                    }

                    @Override
                    public boolean displayCounts() {
                        return true;
                    }

                })
                .withTitle(finalTitle)
                .withValues(values, previouslySelectedValue));
    }

    /**
     * Single-select dialog over a custom field's displayable items; the picked item goes straight
     * to the field, with no "any" entry and no presenter involved.
     */
    protected <Item> void openAttrDialogPickerAdsShowOrder(final CustomItemSelectionPopupField<Item> selectField) {
        final IFieldParams attribute = selectField.getAttribute();
        final List<Item> possibleValues = selectField.getDisplayableItems();
        if (possibleValues == null) {
            return;
        }
        final Context ctx = context.getApplicationContext();
        final List<Item> values = new ArrayList<>(possibleValues);
        // Unlike openAttrDialogPicker, only a null placeholder falls back to the "select" string;
        // an empty placeholder is used as it is.
        String title = (attribute.getPlaceholder() == null) ?
                ctx.getString(R.string.select_str, attribute.getTitle()) :
                attribute.getPlaceholder();
        if (title != null && title.endsWith("*")) {
            title = title.substring(0, title.length() - 1);
        }
        final String finalTitle = title;
        showDialog(new SingleSelectDialog<Item>(context.getActivityContext())
                .withListener(value -> selectField.onItemSelected(value))
                .withItemViewFactory(new LightListItemViewFactory<Item>(context.getActivityContext()) {

                    @Override
                    public CharSequence getTitle(Item item) {
                        return selectField.getDisplayableTitle(item, false);
                    }

                    @Override
                    public CharSequence getCountText(Item item) {
                        return selectField.getDisplayableCount(item);
                    }

                    @Override
                    public boolean displayCounts() {
                        return true;
                    }

                })
                .withTitle(finalTitle)
                .withValues(values, selectField.getCurrentItem()));
    }

    /**
     * Lazily creates the default factory once and reuses it afterwards.
     */
    private IFieldViewFactory getFieldViewFactory() {
        if (viewFactory == null) {
            viewFactory = new DefaultFieldViewFactory(context.getActivityContext());
        }
        return viewFactory;
    }

    public List<? extends View> createFieldViews(List<? extends IAttributedFormField> fields) {
        final IFieldViewFactory factory = getFieldViewFactory();
        return factory.createAndBindFieldViews(fields);
    }

    /**
     * Uses the dp_16_or_24 dimension as the side margin and zero top margin.
     */
    public List<? extends View> showFieldsInLayout(
            final List<? extends IAttributedFormField> fields,
            final LinearLayout targetLayout,
            final boolean animate
    ) {
        final Resources r = targetLayout.getResources();
        final int defaultMarginHorizontal = r.getDimensionPixelSize(R.dimen.dp_16_or_24);

        return showFieldsInLayout(fields, targetLayout, defaultMarginHorizontal, 0, animate);
    }

    /**
     * Rebuilds the layout's children from the fields; the returned list is the factory's own,
     * nulls included, while null views are never added to the layout.
     */
    public List<? extends View> showFieldsInLayout(
            final List<? extends IAttributedFormField> fields,
            final LinearLayout targetLayout,
            final int defaultMarginHorizontal,
            final int defaultMarginVertical,
            final boolean animate
    ) {
        List<? extends View> fieldViews = createFieldViews(fields);
        int firstNotSameItemPosition = 0;
        final List<View> shownViews = new ArrayList<>();
        for (View view : fieldViews) {
            if (view != null) {
                shownViews.add(view);
            }
        }
        // Counts how many leading children keep the same view class in the same position: old [A,
        // B, C] against new [A, B, D, E] gives 2.
        if (animate) { // find the position of the first not same item
            final int count = Math.min(shownViews.size(), targetLayout.getChildCount());
            for (int i = 0; i < count; i++) {
                if (targetLayout.getChildAt(i).getClass() != shownViews.get(i).getClass()) {
                    break;
                } else {
                    firstNotSameItemPosition = i + 1;
                }
            }
        }

        // Every old child is removed and the new views are added in order, even those whose class
        // matched.
        targetLayout.removeAllViews();
        for (View view : fieldViews) {
            if (view == null) {
                continue;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            lp.topMargin = defaultMarginVertical;
            lp.leftMargin = defaultMarginHorizontal;
            lp.rightMargin = defaultMarginHorizontal;
            // The view may override the default margins after they are set.
            if (view instanceof ICustomMarginView) {
                ((ICustomMarginView) view).setupMargins(lp);
            }

            view.setLayoutParams(lp);

            targetLayout.addView(view);
            // Hook called after each view has been added to the layout.
            onFieldViewAdded(view);
        }

        if (animate) {
            // Only views after the matching prefix are animated, so the example above animates D
            // and E; when the prefix covers every new view nothing is animated, and with no
            // matching prefix all views are animated.
            if (firstNotSameItemPosition > 0) {
                if (firstNotSameItemPosition <= shownViews.size() - 1) {
                    // animate inserted items
                    AnimUtils.animateBlocksLoaded(
                            shownViews.subList(firstNotSameItemPosition, shownViews.size())
                    );
                }
            } else {
                AnimUtils.animateBlocksLoaded(shownViews);
            }
        }

        return fieldViews;
    }

    /**
     * Returns true for every recognised request code, even when the result was cancelled, so the
     * caller treats that result as handled; any other code returns false.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data, BaseFormPresenter<?> formPresenter) {
        switch (requestCode) {
            // 3426 and 3427 match the codes used in openAttrActivityPicker and
            // openMultiAttrActivityPicker.
            case 3426:
                if (resultCode == Activity.RESULT_OK) {
                    AttributeValuePickerActivity.parseResultIntent(data, formPresenter);
                }
                return true;
            case 3427:
                if (resultCode == Activity.RESULT_OK) {
                    AttributeMultipleValuesPickerActivity.parseResultIntent(data, formPresenter);
                }
                return true;

            case FilePickerHelper.REQUEST_FILE_PICKER_APP_CHOOSER:
                if (resultCode == Activity.RESULT_OK) {
                    filePickerHelper.parseIntent(data, formPresenter);
                }
                return true;

            case 2938:
                if (resultCode == Activity.RESULT_OK) {
                    RegionTreePickerActivity.parseIntent(data, formPresenter);
                }
                return true;

            case 2915:
                if (resultCode == Activity.RESULT_OK) {
                    CategoryTreePickerActivityV2.parseIntent(data, formPresenter);
                }
                return true;

            case 23456:
                if (resultCode == Activity.RESULT_OK) {
                    RangeFilterPickerActivity.Companion.parseResultIntent(data, formPresenter);
                }
                return true;
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activeDialog = null;
    }

    /**
     * Subclasses can override this to adjust each field view once it has been added to the layout.
     */
    protected void onFieldViewAdded(View view) {

    }


    /**
     * Keeps the name of the file attribute being picked across the chooser round trip and activity
     * recreation.
     */
    public static class FilePickerHelper {

        public static final int REQUEST_FILE_PICKER_APP_CHOOSER = 457;

        private static final String KEY = "last_file_attr_name";
        private String savedFileAttributeName = null;

        void setCurrentFileAttributeName(final String currentFileAttributeName) {
            this.savedFileAttributeName = currentFileAttributeName;
        }

        /**
         * Writes nothing while no file pick has been started.
         */
        void saveState(final Bundle outState) {
            if (savedFileAttributeName != null) {
                outState.putString(KEY, savedFileAttributeName);
            }
        }

        /**
         * A null bundle keeps the current name; a bundle without the key sets it to null.
         */
        void loadState(final Bundle savedState) {
            if (savedState != null) {
                savedFileAttributeName = savedState.getString(KEY);
            }
        }

        public void parseIntent(Intent data, IFileChosenListener presenter) {
            // check for cancellation
            Uri uri = data.getData();
            // A null URI means no file was picked, so the presenter is not called.
            if (uri == null) {
                return;
            }

            // The stored name may be null if no pick was started here or the saved state did not
            // hold one.
            presenter.onFileChosen(savedFileAttributeName, uri);
        }

    }

}
