/*
 * Shows a bottom-anchored dialog where the user checks several items and confirms them with a
 * choose button. Setup goes through chained with* calls, which may run before or after onCreate:
 * values are stored in fields and applied once the views exist. The single chosenItems set is the
 * shared state. onCheckedChanged updates it, MultiSelectItemLayout redraws it, and
 * updateButtonTitle labels the button from it. The label comes either from an async count provider
 * or from a template filled with the item count. An optional sentinel item stands for "nothing
 * selected" and is turned into an empty set before the listener sees the selection.
 */
package ng.jiji.app.views.dialogs.multiselect;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.checkablelist.ICheckableItemViewFactory;
import ng.jiji.app.views.fields.checkablelist.multiselect.OnItemCheckedListener;
import ng.jiji.utils.texts.TextUtils;

/**
 * A dialog displaying a list of items where multiple values can be selected.
 */
public class MultiSelectDialog<Item>
    extends Dialog
    implements OnItemCheckedListener<Item>, View.OnClickListener {

    /**
     * Called only from the choose button, and only when a listener is set. When the sentinel was
     * chosen, it receives an empty set.
     */
    public interface OnMultipleItemsChosenListener<Item> {
        void onItemsSelected(Set<Item> chosenItems);
    }

    /**
     * Final, so the same instance is shared with the item layout and the listener. After each
     * onCheckedChanged with a sentinel configured, it holds either the sentinel alone or real
     * items without the sentinel.
     */
    private final Set<Item> chosenItems = new HashSet<>();
    // short for "nothing is selected" value
    private Item nothingSelectedItem = null;

    /**
     * Kept so that onCreate can build the item views when withValues ran before the dialog was
     * created.
     */
    private List<? extends Item> allItems;
    private ICheckableItemViewFactory<Item> factory;

    private MultiSelectItemLayout<Item> view;
    private View loadingView;
    private TextView titleView, chooseButton;

    private OnMultipleItemsChosenListener<Item> listener;
    private CharSequence titleLabel;
    // Button title is either formatted from this template with the number of chosen items
    // or built from the ads count returned by the count provider.
    private String chooseButtonTitleTmpl;
    /**
     * When set, it takes priority over chooseButtonTitleTmpl in updateButtonTitle.
     */
    private IMultiSelectCountProvider<Item> countProvider;

    public MultiSelectDialog(Context context) {
        super(context, R.style.BottomDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_multi_select);

        // A click on the outer layout reaches onClick, but its id is not R.id.choose, so it only
        // dismisses and never notifies the listener.
        findViewById(R.id.dialog_layout).setOnClickListener(this);

        loadingView = findViewById(R.id.loading);

        chooseButton = findViewById(R.id.choose);
        chooseButton.setOnClickListener(this);

        View scrollView = findViewById(R.id.scrollView);

        titleView = findViewById(R.id.title);
        if (titleLabel != null) {
            titleView.setText(titleLabel);
        }

        // The item layout is built in code rather than inflated, and is added at index 0 of
        // dialog_container below.
        view = new MultiSelectItemLayout<>(getContext());
        view.setListener(this);
        if (factory != null) {
            view.setViewFactory(factory);
        }

        // The scroll height is sized only here, so calling withValues after creation swaps the
        // items but keeps the old height.
        if (allItems != null) {
            view.showAllItems(allItems, chosenItems);

            // Worked example: on a 1920px-tall screen the cap is 1152px. At density 3 each item is
            // estimated at 120px, so 9 items (1080px) wrap their content, while 10 items (1200px)
            // are capped at 1152px.
            int maxHeight = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6f);

            // estimated height: 40dp per item
            int preferredHeight = (int) (allItems.size() * getContext().getResources().getDisplayMetrics().density * 40);

            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            if (preferredHeight < maxHeight) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = maxHeight;
            }
            scrollView.setLayoutParams(params);
        }

        FrameLayout layout = findViewById(R.id.dialog_container);
        layout.addView(view, 0, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // setupWindow and updateButtonTitle run again in onStart, so each showing reapplies the
        // window layout and requests a fresh count.
        setupWindow();
        updateButtonTitle();
    }

    /**
     * Stretches the window to full width and height with bottom gravity, and keeps the soft
     * keyboard hidden. If the window is null it does nothing.
     */
    private void setupWindow() {
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // If copying the current attributes fails, the error is only logged and the fresh
            // defaults are used with the overrides below.
            try {
                lp.copyFrom(window.getAttributes());
            } catch (Exception e) {
                e.printStackTrace();
            }

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            // reduce side margins
            lp.horizontalMargin = 0;
            lp.verticalMargin = 0;

            lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;

            // put to the bottom
            lp.gravity = Gravity.BOTTOM;

            lp.horizontalWeight = 1.0f;

            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    private void setLoadingState(boolean loadingState) {
        loadingView.setVisibility(loadingState ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing before onCreate (chooseButton is still null) or when neither a count provider
     * nor a template is set.
     */
    private void updateButtonTitle() {
        if (countProvider != null && chooseButton != null) {
            // temporary set button title to a default state
            // before number of ads for selected values is fetched
            chooseButton.setText(getContext().getString(R.string.show_ads));

            // the "nothing selected" value is sent as an empty selection
            Set<Item> itemsCopy = chosenItems.contains(nothingSelectedItem)
                ? new HashSet<>()
                : chosenItems;

            // The loading view stays visible until the provider's callback arrives, whether it
            // succeeds or fails.
            setLoadingState(true);

            countProvider.calculateAdsCountForSelectedValues(itemsCopy,
                response -> {
                    setLoadingState(false);

                    if (response.isSuccess()) {
                        // The count is grouped by the default locale, so a result of 12345 appears
                        // as 12,345 in an English locale, between the "show" and "ads" strings.
                        String label = String.format("%s %,d %s",
                            getContext().getString(R.string.show),
                            response.getResult(),
                            getContext().getString(R.string.ads));
                        chooseButton.setText(label);
                    } else {
                        chooseButton.setText(getContext().getString(R.string.show_ads));
                    }
                });
        } else if (chooseButtonTitleTmpl != null && chooseButton != null) {
            // The sentinel is compared by identity. A selection of just the sentinel counts as 0,
            // while {A, B} gives 2.
            if (chosenItems.size() == 1 && chosenItems.iterator().next() == nothingSelectedItem) {
                chooseButton.setText(TextUtils.htmlFormat(chooseButtonTitleTmpl, 0));
            } else {
                chooseButton.setText(TextUtils.htmlFormat(chooseButtonTitleTmpl, chosenItems.size()));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupWindow();
        updateButtonTitle();
    }

    /**
     * Read only when the choose button is clicked, so it can be set at any point before that.
     */
    public MultiSelectDialog<Item> withListener(OnMultipleItemsChosenListener<Item> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Applied at once if the item layout already exists; otherwise onCreate applies it.
     */
    public MultiSelectDialog<Item> withItemViewFactory(ICheckableItemViewFactory<Item> factory) {
        this.factory = factory;
        if (view != null) {
            view.setViewFactory(factory);
        }
        return this;
    }

    /**
     * Replaces the selection with a copy of selectedItems and adds the sentinel when that copy is
     * empty. withNothingSelectedValue must therefore run first, or the sentinel is not added. The
     * button title is not refreshed here.
     */
    public MultiSelectDialog<Item> withValues(List<? extends Item> allItems, Set<? extends Item> selectedItems) {
        this.allItems = allItems;

        this.chosenItems.clear();
        this.chosenItems.addAll(selectedItems);
        if (nothingSelectedItem != null && this.chosenItems.isEmpty()) {
            this.chosenItems.add(nothingSelectedItem);
        }

        if (view != null) {
            view.showAllItems(allItems, this.chosenItems);
        }
        return this;
    }

    /**
     * Also stored, so that onCreate can apply it when the title view does not exist yet.
     */
    public MultiSelectDialog<Item> withTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
        this.titleLabel = title;
        return this;
    }

    /**
     * Sets the service used to calculate the ads count shown on the choose button.
     *
     * @param countProvider count resolver service
     * @return the dialog
     */
    public MultiSelectDialog<Item> withCountProvider(IMultiSelectCountProvider<Item> countProvider) {
        this.countProvider = countProvider;
        return this;
    }

    public MultiSelectDialog<Item> withDynamicButtonTitleTemplate(String chooseButtonTitleTmpl) {
        this.chooseButtonTitleTmpl = chooseButtonTitleTmpl;
        return this;
    }

    /**
     * Matched by identity (==) in onCheckedChanged, updateButtonTitle and onClick, so the same
     * instance must also appear in the item list.
     */
    public MultiSelectDialog<Item> withNothingSelectedValue(Item nothingSelectedItem) {
        this.nothingSelectedItem = nothingSelectedItem;
        return this;
    }

    @Override
    public void onCheckedChanged(Item item, boolean checked) {
        // The checked flag is ignored; the item is toggled by set membership. Example with a
        // sentinel: from {A}, tapping A leaves an empty set, so it becomes {sentinel}. Tapping B
        // then gives {sentinel, B}, which reduces to {B}.
        if (item == nothingSelectedItem) {
            chosenItems.clear();
            chosenItems.add(nothingSelectedItem);
        } else {
            if (!chosenItems.remove(item)) {
                chosenItems.add(item);
            }
            if (nothingSelectedItem != null) {
                if (chosenItems.isEmpty()) {
                    chosenItems.add(nothingSelectedItem);
                } else {
                    chosenItems.remove(nothingSelectedItem);
                }
            }
        }
        // All item views are rebuilt, because picking or dropping the sentinel can change the
        // check state of rows other than the one tapped.
        view.showAllItems(allItems, chosenItems);

        updateButtonTitle();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choose && listener != null) {
            // The sentinel is converted into an empty selection by clearing the shared set before
            // the listener is called.
            if (nothingSelectedItem != null && chosenItems.contains(nothingSelectedItem)) {
                chosenItems.clear();
            }
            listener.onItemsSelected(chosenItems);
        }

        if (view != null) {
            // Dismissal is posted with a 10 ms delay through the item layout. The layout is null
            // only when onCreate has not run.
            view.postDelayed(this::dismiss, 10);
        } else {
            this.dismiss();
        }
    }

}
