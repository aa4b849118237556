/*
 * Shows an agent's invoice-creation screen with three parts: a row of category chips, a radio list
 * of invoice packages for the chosen category with an expandable extra list, and balance
 * checkboxes whose money is deducted from the selected package price. The presenter is built in
 * onCreate. onViewCreated then gives it the page request, binds the views and calls present, which
 * pushes categories, balance items and the first category back through the view methods. A chip
 * click goes to the presenter, which re-renders the packages. Each radio or checkbox change
 * recomputes the amount on the create button. That button passes the chosen package id and the
 * checked balance items to the presenter.
 */
package ng.jiji.app.pages.agent.company_create_invoice;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.pages.agent.BaseAgentPage;
import ng.jiji.app.ui.view.BottomTab;
import ng.jiji.app.utils.AttrUtils;
import ng.jiji.app.views.layouts.CheckableHolderLayout;
import ng.jiji.app.views.layouts.DeepRadioGroup;
import ng.jiji.app.views.layouts.FlowLimitedLayout;
import ng.jiji.app.views.layouts.IOnCheckedChangeListener;
import ng.jiji.utils.texts.TextUtils;

public class AgentCompanyCreateInvoicePage extends BaseAgentPage implements
        AgentCompanyCreateInvoicePresenter.IAgentCompanyCreateInvoiceView,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        IOnCheckedChangeListener {

    private AgentCompanyCreateInvoicePresenter presenter;


    public AgentCompanyCreateInvoicePage() {
        layout = R.layout.fragment_agent_company_create_invoice;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AgentCompanyCreateInvoicePresenter(this);
    }

    @Override
    public String getPageName() {
        return "Agent";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here: the presenter must hold parsed data and the views must be bound
        // before present() calls back into showCategories and showPackages, which use those
        // fields.
        presenter.setInitialData(request);
        bindSubviews(view);
        presenter.present();
    }


    private FlowLimitedLayout packageTypesContainer;
    private DeepRadioGroup radioGroup;
    private Button showPackagesPlus;
    private LinearLayout balanceContainer;

    private Button createInvoice;


    private void bindSubviews(View view) {
        packageTypesContainer = view.findViewById(R.id.package_types);
        radioGroup = view.findViewById(R.id.packages);
        balanceContainer = view.findViewById(R.id.balance_packages);
        createInvoice = view.findViewById(R.id.add_invoice);
        createInvoice.setOnClickListener(this);
    }

    @Override
    public void showPackages(List<? extends IInvoicePackageViewModel> packages,
                             List<? extends IInvoicePackageViewModel> packagesPlus) {
        // The listener is detached while rows are rebuilt and the first one is checked, so those
        // programmatic changes don't fire price updates on a half-built list; the single
        // updatePackagePrice call at the end covers them.
        radioGroup.setOnCheckedChangeListener(null);
        // A null list leaves the previous rows in place, including any earlier extra list.
        if (packages != null) {
            radioGroup.removeAllViews();
            for (int i = 0; i < packages.size(); i++) {
                IInvoicePackageViewModel pkg = packages.get(i);
                // Each row's view id is its position, so radioGroup.check(i) and findChosenInvoice
                // locate rows by index; the first row starts checked.
                addPackageLayout(pkg, radioGroup, i, i == 0);
                if (i == 0) {
                    radioGroup.check(i);
                }
            }

            if (packagesPlus != null) {
                // The toggle button is recreated on each call and kept in showPackagesPlus for
                // handleShowPackagesPlusClick; its R.id.show_more id is what routes its clicks in
                // onClick.
                showPackagesPlus = new Button(getContext());
                showPackagesPlus.setText(getString(R.string.show_packages_plus));
                showPackagesPlus.setGravity(Gravity.CENTER);
                showPackagesPlus.setAllCaps(false);
                showPackagesPlus.setOnClickListener(this);
                showPackagesPlus.setId(R.id.show_more);

                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                radioGroup.addView(showPackagesPlus, lp);

                plusContainer = new LinearLayout(getContext());
                plusContainer.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < packagesPlus.size(); i++) {
                    IInvoicePackageViewModel pkg = packagesPlus.get(i);
                    // Extra rows continue the id sequence after the main rows, e.g. with 3 main
                    // packages the extras get ids 3, 4, ..., so ids stay unique in the group and
                    // findViewById can reach them inside the nested container.
                    addPackageLayout(pkg, plusContainer, packages.size() + i, false);
                }
                radioGroup.addView(plusContainer,
                        new RadioGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                // Extras start hidden, matching the button's initial show text;
                // handleShowPackagesPlusClick keeps text and visibility in step.
                plusContainer.setVisibility(View.GONE);
            }
        }

        radioGroup.setOnCheckedChangeListener(this);

        updatePackagePrice();
    }

    private void addPackageLayout(IInvoicePackageViewModel pkg, ViewGroup parent,
                                  int index, boolean isChecked) {
        CheckableHolderLayout layout = (CheckableHolderLayout)
                getLayoutInflater().inflate(R.layout.item_agent_invoice_package, parent, false);
        RadioButton radio = layout.findViewById(R.id.radio);
        radio.setText(pkg.getTitle());

        // The model is stored as the row tag so the chosen package can be read straight back from
        // the checked view.
        layout.setTag(pkg);
        layout.setId(index);

        radio.setChecked(isChecked);

        parent.addView(layout);
    }

    @Override
    public void showCategories(Collection<String> categories) {
        packageTypesContainer.removeAllViews();
        // typeViewList is replaced rather than appended to, so showChosenCategory only styles the
        // current chips.
        typeViewList = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String cat : categories) {
            View view = inflater.inflate(R.layout.item_agent_invoice_type, packageTypesContainer, false);
            TextView text = view.findViewById(R.id.advantage_text);
            text.setText(TextUtils.html(cat));
            // The category string is the tag; onClick treats any String tag as a category choice
            // and hands it to the presenter.
            view.setTag(cat);
            view.setOnClickListener(this);
            typeViewList.add(view);

            packageTypesContainer.addView(view);
        }
    }

    private List<View> typeViewList;

    @Override
    public void showChosenCategory(String cat) {
        // Nothing is styled until showCategories has filled typeViewList.
        if (cat == null || typeViewList == null) {
            return;
        }

        for (View view : typeViewList) {
            // The chip whose tag equals the category gets the filled style and white-or-black
            // text; every other chip gets the outlined style.
            boolean isActive = cat.equals(view.getTag());
            view.setBackgroundResource(isActive
                    ? R.drawable.ripple_green_r3_dgreen
                    : R.drawable.ripple_transparent_r3_stroke1_green);

            TextView text = view.findViewById(R.id.advantage_text);
            if (text != null) {
                text.setTextColor(getResources().getColor(isActive
                        ? R.color.white_or_black
                        : R.color.text_primary));
            }
        }
    }

    @Override
    public void showBalancePackages(IBalancePackageViewModel cashback,
                                    List<? extends IBalancePackageViewModel> packages) {
        // The container and balanceCheckList are cleared together, so a second call does not keep
        // the old checkboxes counted in totals and selections.
        balanceContainer.removeAllViews();
        balanceCheckList.clear();

        LayoutInflater inflater = getLayoutInflater();

        if (cashback != null) {
            addBalancePackageCheckbox(inflater, balanceContainer, cashback);
        }

        if (packages != null) {
            for (IBalancePackageViewModel pkg : packages) {
                addBalancePackageCheckbox(inflater, balanceContainer, pkg);
            }
        }

        updatePackagePrice();
    }

    /**
     * Holds the balance checkboxes currently shown, in display order; it feeds both the price
     * deduction and the list sent with the invoice.
     */
    private final List<CheckBox> balanceCheckList = new ArrayList<>();

    private void addBalancePackageCheckbox(LayoutInflater inflater,
                                           LinearLayout container,
                                           IBalancePackageViewModel model) {
        View layout = inflater.inflate(R.layout.item_balance_package_checkbox, container, false);
        CheckBox checkBox = layout.findViewById(R.id.checkbox);
        // Toggling a balance item goes to the CompoundButton onCheckedChanged overload, which
        // recomputes the price.
        checkBox.setOnCheckedChangeListener(this);
        // The model is kept as the tag so checked boxes can be turned back into models at submit
        // time.
        checkBox.setTag(model);
        balanceCheckList.add(checkBox);

        TextView title = layout.findViewById(R.id.title);
        title.setText(TextUtils.html(model.getTitle()));

        TextView price = layout.findViewById(R.id.price);
        price.setText(AttrUtils.formatCurrencyPrice(model.getMoney()));

        container.addView(layout);
    }

    private IInvoicePackageViewModel findChosenInvoice() {
        // Resolves the selection by looking up the view whose id equals the group's checked id;
        // returns null if nothing is checked or that view's tag is not a package model.
        View chBtn = radioGroup.findViewById(radioGroup.getCheckedId());
        if (chBtn != null && chBtn.getTag() instanceof IInvoicePackageViewModel) {
            return (IInvoicePackageViewModel) chBtn.getTag();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_invoice) {
            IInvoicePackageViewModel pkg = findChosenInvoice();

            if (pkg != null) {
                // Only checked boxes are collected, in display order, with their tags cast back to
                // balance models.
                List<IBalancePackageViewModel> balance =
                        Stream.of(balanceCheckList)
                                .filter(CompoundButton::isChecked)
                                .map(checkBox -> (IBalancePackageViewModel) checkBox.getTag())
                                .toList();

                presenter.createInvoice(pkg.getId(), balance);
            } else {
                // Without a chosen package a short message is shown and the presenter is not
                // called.
                showInstantMessage(1000, R.string.select_package);
            }
        } else if (id == R.id.show_more) {
            handleShowPackagesPlusClick();
        } else {
            // Views whose id matches neither button are treated as category chips when their tag
            // is a String; anything else goes to the base page's handler.
            Object tag = v.getTag();

            if (tag instanceof String) {
                presenter.setCurrentInvoicePackageCategory((String) tag);

            } else {
                super.onClick(v);
            }
        }
    }

    private LinearLayout plusContainer;

    /**
     * Toggles the extra package list; does nothing until showPackages has created both the button
     * and the container.
     */
    private void handleShowPackagesPlusClick() {
        if (plusContainer != null && showPackagesPlus != null) {
            if (plusContainer.getVisibility() == View.VISIBLE) {
                plusContainer.setVisibility(View.GONE);
                showPackagesPlus.setText(getString(R.string.show_packages_plus));

            } else {
                plusContainer.setVisibility(View.VISIBLE);
                showPackagesPlus.setText(getString(R.string.hide_packages_plus));
            }
        }
    }

    @Override
    protected CharSequence getTitle() {
        // When the request carries an extra value, it is appended through the for_search string
        // after the new-invoice title.
        String title = getString(R.string.new_invoice);
        if (request.getExtra() != null) {
            title = String.format("%s %s",
                    title, getString(R.string.for_search, request.getExtra()));
        }
        return title;
    }

    @Override
    protected BottomTab getBottomBarTab() {
        return BottomTab.AgentCompanies.INSTANCE;
    }

    /**
     * Fired by balance checkbox toggles.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        updatePackagePrice();
    }

    /**
     * Fired by the package radio group when the checked row changes.
     */
    @Override
    public void onCheckedChanged(int groupId, Object tag, boolean isChecked) {
        updatePackagePrice();
    }

    /**
     * Subtracts the money of each checked balance item from the chosen package price and shows the
     * remainder on the create button, which stays enabled only while something is left to pay. For
     * example, price 5000 with 2000 checked shows 3,000 and stays enabled, while 6000 checked
     * gives -1000, shown as 0 with the button disabled. With no chosen package the button is left
     * as it was.
     */
    private void updatePackagePrice() {
        IInvoicePackageViewModel pkg = findChosenInvoice();
        if (pkg != null) {
            long total = 0;
            for (CheckBox checkBox : balanceCheckList) {
                if (checkBox.isChecked() && checkBox.getTag() instanceof IBalancePackageViewModel) {
                    total += ((IBalancePackageViewModel) checkBox.getTag()).getMoney();
                }
            }

            long price = pkg.getPrice() - total;

            createInvoice.setEnabled(price > 0);
            // %,d adds grouping separators to the amount, and the currency symbol comes from the
            // app's preferences.
            createInvoice.setText(TextUtils.htmlFormat(
                    "Create invoice <b>%s%,d</b>",
                    JijiApp.app().configProvider.getPrefs().getCurrencySymbol(),
                    price >= 0 ? price : 0));
        }
    }
}
