/*
 * Shows the multi-step delivery order form and the fee or balance block that ends it, rendering
 * whatever DeliveryCreateOrderPresenter asks for. Every show method clears the fields container
 * and rebuilds it. Earlier groups appear as tappable previews that ask the presenter to edit that
 * group. The current group is inflated with editable fields and a button that posts it. The fee
 * blocks carry create-order or recharge buttons, and their clicks are routed through onClick. Map
 * fields also need setup with the child fragment manager and the scroll view, and on first load
 * that setup is delayed.
 */
package ng.jiji.app.pages.profile.delivery;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.common.page.form.view.BaseFormPage;
import ng.jiji.app.fields.fields.BaseFormField;
import ng.jiji.app.navigation.NavigationParams;
import ng.jiji.app.pages.profile.delivery_orders.DeliveryHeaderViewHolder;
import ng.jiji.app.views.bars.BarAppearance;
import ng.jiji.app.views.fields.address.MapFieldView;
import ng.jiji.app.views.utils.ViewScroll;
import ng.jiji.utils.texts.TextUtils;

public class DeliveryCreateOrderPage extends BaseFormPage
		implements DeliveryCreateOrderPresenter.IView {

	/**
	 * Created in onViewCreated, so it is null until the view exists. onClick and the block
	 * listeners depend on it.
	 */
	private DeliveryCreateOrderPresenter presenter;

	private View loadingView;
	private LinearLayout fieldsContainer;
	private ScrollView scrollView;

	/**
	 * Cleared by the first MapFieldView added, so only that map gets the delayed setup.
	 */
	private boolean isFirstLoad = true;

	public DeliveryCreateOrderPage() {
		super(R.layout.fragment_delivery);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		presenter = new DeliveryCreateOrderPresenter(this);
		// The page request reaches the presenter before present runs, so the first render can use
		// it.
		presenter.setInitialData(request);

		// Binding happens before present because the show callbacks write into fieldsContainer and
		// loadingView.
		bindSubviews(view);

		presenter.present();
	}


	private void bindSubviews(View layout) {

		loadingView = layout.findViewById(R.id.loading);
		fieldsContainer = layout.findViewById(R.id.fields_panel);
		scrollView = layout.findViewById(R.id.scroll_view);

		new DeliveryHeaderViewHolder(layout.findViewById(R.id.delivery_header), false, this);
	}

	/**
	 * Both tab switches replace the current page rather than stacking a new one. Any id not listed
	 * here falls through to the base form page.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.tab_order_list) {
			getRouter().openWithAnim(RequestBuilder.makeDeliveryOrders(), NavigationParams.REPLACE());
		} else if (id == R.id.tab_new_order) {
			getRouter().openWithAnim(RequestBuilder.makeDelivery(), NavigationParams.REPLACE());
		} else if (id == R.id.create_order) {
			presenter.createDeliveryOrder();
		} else if (id == R.id.recharge_balance) {
			presenter.openRechargeBalance();
		} else {
			super.onClick(v);
		}
	}

	@Override
	protected DeliveryCreateOrderPresenter presenter() {
		return presenter;
	}

	@Override
	public void showLoadingState(boolean state) {
		loadingView.setVisibility(state ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showErrorFields(List<? extends BaseFormField<?>> fields) {
		// Stops at the first field whose scrollIntoView returns true, so at most one field is
		// brought into view, taken in list order. An empty list does nothing.
		for (BaseFormField field : fields) {
			if (field.scrollIntoView()) {
				break;
			}
		}
	}

	/**
	 * Every group is shown as a read-only preview, none of them editable. The groups are followed
	 * by a block showing the fee, the current balance and a recharge button in place of
	 * create-order.
	 */
	@Override
	public void showBalanceRechargeRequired(List<FieldGroup> groups,
	                                        long estimatedFees,
	                                        String feeMessageMarkdown,
	                                        long currentBalance,
	                                        long requiredBalance) {

		// Clearing first makes each call a full rebuild, so views left from an earlier step are
		// not kept.
		fieldsContainer.removeAllViews();

		for (int i = 0; i < groups.size(); i++) {

			FieldGroup group = groups.get(i);

			View groupLayout = createFieldGroupPreviewBlock(fieldsContainer, group);
			fieldsContainer.addView(groupLayout);
		}

		View layout = createEstimatedDeliveryFeesRechargeBalanceBlock(
			fieldsContainer,
			estimatedFees,
			currentBalance,
			feeMessageMarkdown
		);
		fieldsContainer.addView(layout);

		// Scrolls the new block to the top of the view, offset by the default menu height.
		ViewScroll.scrollIntoView(
			layout,
			Gravity.TOP,
			getResources().getDimensionPixelSize(R.dimen.default_menu_height)
		);
	}

	@Override
	public void showEstimatedDeliveryFees(List<FieldGroup> groups, long estimatedFees, String feeMessageMarkdown) {
		fieldsContainer.removeAllViews();

		for (int i = 0; i < groups.size(); i++) {

			FieldGroup group = groups.get(i);

			View groupLayout = createFieldGroupPreviewBlock(fieldsContainer, group);
			fieldsContainer.addView(groupLayout);
		}

		View layout = createEstimatedDeliveryFeesBlock(fieldsContainer, estimatedFees, feeMessageMarkdown);
		fieldsContainer.addView(layout);

		ViewScroll.scrollIntoView(
			layout,
			Gravity.TOP,
			getResources().getDimensionPixelSize(R.dimen.default_menu_height)
		);
	}

	/**
	 * Groups before editGroupIndex become previews, the group at that index becomes the edit
	 * block, and later groups are not added. For example, with four groups and index 1 the page
	 * shows preview 0 and the edit block for group 1, while groups 2 and 3 stay hidden. An index
	 * at or past groups.size shows every group as a preview and leaves layout null, so nothing
	 * scrolls. A negative index shows nothing.
	 */
	@Override
	public void showFields(List<FieldGroup> groups, int editGroupIndex) {
		fieldsContainer.removeAllViews();

		View layout = null;

		for (int i = 0; i < groups.size(); i++) {

			FieldGroup group = groups.get(i);

			if (i == editGroupIndex) {
				layout = createFieldGroupEditBlock(fieldsContainer, group);
				fieldsContainer.addView(layout);

				LinearLayout container = layout.findViewById(R.id.group_container);
				// Only the edited group's fields are added as editable views, and they go inside
				// the block's group_container rather than fieldsContainer.
				showFieldsInLayout(group.getFields(), container, true);

			} else if (i < editGroupIndex) {

				View groupLayout = createFieldGroupPreviewBlock(fieldsContainer, group);
				fieldsContainer.addView(groupLayout);

			}
		}

		if (layout != null) {
			ViewScroll.scrollIntoView(
				layout,
				Gravity.TOP,
				-getResources().getDimensionPixelSize(R.dimen.default_menu_height)
			);
		}
	}

	/**
	 * Inflates with attachToRoot false, so the caller adds the view itself. An estimatedFees of
	 * 1500 renders as the configured currency symbol, a space, then 1500. Locale.US keeps the
	 * digits ASCII.
	 */
	private View createEstimatedDeliveryFeesBlock(ViewGroup inflateRoot, long estimatedFees, String feeMessageMarkdown) {

		View layout = getLayoutInflater().inflate(
			R.layout.block_delivery_order_fees,
			inflateRoot,
			false
		);
		layout.setVisibility(View.VISIBLE);

		TextView fees = layout.findViewById(R.id.delivery_fees);
		fees.setText(String.format(
			Locale.US,
			"%s %d",
			JijiApp.app().configProvider.getPrefs().getCurrencySymbol(),
			estimatedFees
		));

		TextView message = layout.findViewById(R.id.estimation_hint);
		// The fee message is passed through TextUtils.html as formatted text instead of being set
		// as plain text.
		message.setText(TextUtils.html(feeMessageMarkdown));

		View createOrder = layout.findViewById(R.id.create_order);
		// The click reaches onClick, where the create_order id calls
		// presenter.createDeliveryOrder.
		createOrder.setOnClickListener(this);

		return layout;
	}

	/**
	 * Follows the same build as the fee block, but adds the current balance in the same
	 * symbol-space-number format and puts a recharge button in place of the create button.
	 */
	private View createEstimatedDeliveryFeesRechargeBalanceBlock(ViewGroup inflateRoot,
	                                                             long estimatedFees,
	                                                             long currentBalance,
	                                                             String feeMessageMarkdown) {

		View layout = getLayoutInflater().inflate(
			R.layout.block_delivery_order_fees_recharge,
			inflateRoot,
			false
		);
		layout.setVisibility(View.VISIBLE);

		TextView fees = layout.findViewById(R.id.delivery_fees);
		fees.setText(String.format(
			Locale.US,
			"%s %d",
			JijiApp.app().configProvider.getPrefs().getCurrencySymbol(),
			estimatedFees
		));

		TextView currentBalanceTextView = layout.findViewById(R.id.my_balance_fees);
		currentBalanceTextView.setText(String.format(
			Locale.US,
			"%s %d",
			JijiApp.app().configProvider.getPrefs().getCurrencySymbol(),
			currentBalance
		));

		TextView message = layout.findViewById(R.id.estimation_hint);
		message.setText(TextUtils.html(feeMessageMarkdown));

		View rechargeBalance = layout.findViewById(R.id.recharge_balance);
		// Handled in onClick through the recharge_balance id, which asks the presenter to open
		// balance recharge.
		rechargeBalance.setOnClickListener(this);

		return layout;
	}

	private View createFieldGroupEditBlock(ViewGroup inflateRoot, FieldGroup group) {

		View layout = getLayoutInflater().inflate(
			R.layout.block_delivery_fields_group,
			inflateRoot,
			false
		);
		layout.setVisibility(View.VISIBLE);

		TextView title = layout.findViewById(R.id.title);
		title.setText(group.getTitle());

		TextView nextStep = layout.findViewById(R.id.button);
		nextStep.setText(group.getButton());
		// The listener reads the group back from this tag and passes it to presenter.post, so each
		// button posts the group its block was built for.
		nextStep.setTag(group);
		nextStep.setOnClickListener(v -> presenter.post((FieldGroup) v.getTag()));

		return layout;
	}

	private View createFieldGroupPreviewBlock(ViewGroup inflateRoot, FieldGroup group) {

		View layout = getLayoutInflater().inflate(
			R.layout.block_delivery_fields_group_preview,
			inflateRoot,
			false
		);
		// A tap on the preview asks the presenter to edit the group stored in this tag.
		layout.setTag(group);
		layout.setOnClickListener(v -> presenter.editGroup((FieldGroup) v.getTag()));

		TextView title = layout.findViewById(R.id.title);
		title.setText(group.getTitle());

		// Joins the readable values with newlines and skips null or empty ones without leaving
		// blank lines. Values A, empty and B give A, a newline, then B.
		StringBuilder section = new StringBuilder();
		for (BaseFormField field : group.getFields()) {

			String text = field.userReadableValue();
			if (text == null || text.isEmpty()) {
				continue;
			}

			if (section.length() > 0) {
				section.append("\n");
			}
			section.append(text);
		}

		TextView preview = layout.findViewById(R.id.preview);
		preview.setText(section.toString());

		return layout;
	}

	@Override
	protected void onFieldViewAdded(View view) {
		super.onFieldViewAdded(view);

		// Only map field views get the extra setup, while every other view gets just the base
		// behaviour.
		if (view instanceof MapFieldView) {

			// The first map added waits 700 ms before setup, and any later map is set up at once.
			if (isFirstLoad) {
				isFirstLoad = false;

				// The reference is weak so the pending callback does not hold the map view. If the
				// view is already gone, setup is skipped.
				final WeakReference<MapFieldView> fieldRef = new WeakReference<>((MapFieldView) view);

				// the first map setup is delayed until the page has settled
				presenter.getHandler().postDelayed(() -> {
					// Skips map setup when the page has started closing before the delay ends.
					if (!isFinishing()) {
						MapFieldView field = fieldRef.get();
						if (field != null) {
							field.setupWith(getChildFragmentManager(), scrollView);
						}
					}
				}, 700);
			} else {
				((MapFieldView) view).setupWith(getChildFragmentManager(), scrollView);
			}
		}
	}

	@Override
	protected BarAppearance getBottomBarAppearance() {
		return BarAppearance.HIDDEN;
	}

	@Override
	public String getPageName() {
		return "Delivery";
	}

	@Override
	protected CharSequence getTitle() {
		return getString(R.string.delivery);
	}
}
