/*
 * Renders the header above an agent's company ad list: a company summary and photo, action
 * buttons, a collapsible list of the company's discount packages and a give-discount picker. Most
 * clicks go to the listener passed into the constructor, which tells them apart by view id; only
 * the two expand toggles are handled here. fill(company) sets what is visible and stores the
 * give-discount options. expandGiveDiscount then builds the percent and category radio groups from
 * those options, and each change in either group rebuilds the package group through
 * updateGiveDiscountPackages. The package checked there is kept as the give-discount button's tag,
 * which the click listener reads.
 */
package ng.jiji.app.pages.agent.company.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.annimon.stream.Stream;

import java.util.HashSet;
import java.util.List;

import ng.jiji.agent.entities.Company;
import ng.jiji.agent.entities.GiveDiscountPackageInfo;
import ng.jiji.app.R;
import ng.jiji.app.utils.ImageViewExtKt;
import ng.jiji.app.views.cells.StaticViewHolder;
import ng.jiji.imageloader.ImageLoadConfig;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONArray;

class AgentCompanyHeader extends StaticViewHolder {
    /**
     * The page inflates this layout and passes it in as the view, and the same id is handed to the
     * base holder.
     */
    public static final int LAYOUT = R.layout.block_agent_company_ads_header;

    private final View synchronizeBut;
    private final View resendBut;
    private final TextView companyDetails;
    private final ImageView companyPhoto;
    private final View invoices;
    private final View discountBlock;
    private final TextView discountPackages;
    private final TextView discountTitle;
    private final View discountSeeAll;

    private final View giveDiscountBlock;
    private final TextView giveDiscountTitle;
    private final View giveDiscountSeeAll;
    private final LinearLayout giveDiscountPackagesBlock;
    private final RadioGroup giveDiscountPkgCategory, giveDiscountPkgPercent;
    private final RadioGroup giveDiscountPackagesGroup;
    private final TextView giveDiscountButton;

    /**
     * Distinct percents and categories in ascending order, filled by expandGiveDiscount. The radio
     * button ids in the two selector groups are positions in these lists, so a checked id reads
     * back its value with get.
     */
    private List<Integer> giveDiscountPercents;
    private List<String> giveDiscountCategories;
    /**
     * Options from the last fill. Each package radio button uses the package's position in this
     * list as its id, and the give-discount button's tag is taken from here by that id.
     */
    private List<GiveDiscountPackageInfo> giveDiscountPackageInfos;

    /**
     * Finds every subview once and wires the clicks. Synchronize starts visible and resend starts
     * hidden, so the header has a defined state before the first fill adjusts them.
     */
    AgentCompanyHeader(View view, View.OnClickListener viewClicker) {
        super(view, LAYOUT);

        String title = view.getResources().getString(R.string.post_ad);
        ((Button)view.findViewById(R.id.add_advert)).setText(TextUtils.htmlFormat("<b>+</b> %s", title));
        view.findViewById(R.id.add_advert).setOnClickListener(viewClicker);
        view.findViewById(R.id.companyStats).setOnClickListener(viewClicker);

        synchronizeBut = view.findViewById(R.id.synchronize);
        synchronizeBut.setOnClickListener(viewClicker);
        synchronizeBut.setVisibility(View.VISIBLE);

        resendBut = view.findViewById(R.id.resend);
        resendBut.setOnClickListener(viewClicker);
        resendBut.setVisibility(View.GONE);
        view.findViewById(R.id.sudosu).setOnClickListener(viewClicker);

        companyDetails = view.findViewById(R.id.companyInfo);
        companyDetails.setOnClickListener(viewClicker);
        companyPhoto = view.findViewById(R.id.companyPhoto);
        invoices = view.findViewById(R.id.invoices);
        invoices.setOnClickListener(viewClicker);

        discountBlock = view.findViewById(R.id.block_company_discount);
        discountPackages = discountBlock.findViewById(R.id.discount_packages);
        discountTitle = discountBlock.findViewById(R.id.discount_title);
        discountSeeAll = discountBlock.findViewById(R.id.see_all);
        discountSeeAll.setOnClickListener(this::expandDiscountPackages);

        view.findViewById(R.id.company_create_invoice).setOnClickListener(viewClicker);

        giveDiscountBlock = view.findViewById(R.id.block_company_give_discount);
        giveDiscountTitle = giveDiscountBlock.findViewById(R.id.give_discount_title);
        giveDiscountSeeAll = giveDiscountBlock.findViewById(R.id.give_discount_toggle);
        giveDiscountSeeAll.setOnClickListener(this::expandGiveDiscount);

        giveDiscountPackagesBlock = giveDiscountBlock.findViewById(R.id.give_discount_packages);

        giveDiscountPkgCategory = giveDiscountBlock.findViewById(R.id.give_discount_pkg_category);
        giveDiscountPkgPercent = giveDiscountBlock.findViewById(R.id.give_discount_pkg_percent);
        giveDiscountPackagesGroup = giveDiscountPackagesBlock.findViewById(R.id.give_discount_package_group);
        giveDiscountButton = giveDiscountPackagesBlock.findViewById(R.id.give_discount_button);
        giveDiscountButton.setOnClickListener(viewClicker);
    }

    /**
     * Rebuilds the package group from the current category and percent choices. The two parameters
     * only fit the OnCheckedChangeListener shape and are never read, which lets expandGiveDiscount
     * call this directly with (null, 0).
     */
    private void updateGiveDiscountPackages(RadioGroup radioGroup, int id) {
        // Checked ids are list positions, so they index straight into the sorted lists;
        // addRadioButton checks the first button it adds to each selector group.
        final String category = giveDiscountCategories.get(giveDiscountPkgCategory.getCheckedRadioButtonId());
        final int percent = giveDiscountPercents.get(giveDiscountPkgPercent.getCheckedRadioButtonId());
        // The previously checked package is read before the buttons are removed, because removing
        // them drops the selection; the range check turns -1 (nothing checked) into no previous
        // package.
        final int packageId = giveDiscountPackagesGroup.getCheckedRadioButtonId();

        GiveDiscountPackageInfo pkg = null;
        if (packageId >= 0 && packageId < giveDiscountPackageInfos.size()) {
            pkg = giveDiscountPackageInfos.get(packageId);
        }

        // The listener is detached so that neither removing the buttons nor the check below fires
        // it partway through the rebuild.
        giveDiscountPackagesGroup.setOnCheckedChangeListener(null);
        giveDiscountPackagesGroup.removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(giveDiscountPackagesBlock.getContext());
        // Buttons are added as a side effect of map, in name order, each unchecked and with its
        // index in the full option list as id. For example, with options [A 10% cars, B 5% cars, C
        // 10% cars] and 10% cars selected, buttons A (id 0) and C (id 2) are shown.
        final List<GiveDiscountPackageInfo> filtered = Stream.of(giveDiscountPackageInfos)
                .filter(p -> category.equals(p.getCategory()))
                .filter(p -> p.getPercent() == percent)
                .sortBy(GiveDiscountPackageInfo::getName)
                .map(p ->  {
                    addRadioButton(inflater, giveDiscountPackagesGroup, giveDiscountPackageInfos.indexOf(p), p.getName(), false);
                    return p;
                })
                .toList();

        // keep the previously selected package if it is still in the list
        int matchingId = -1;
        if (pkg != null) {
            for (GiveDiscountPackageInfo info : filtered) {
                // The match is by name, not by entry, so switching the percent keeps the
                // same-named package at the new percent checked.
                if (info.getName().equals(pkg.getName())) {
                    matchingId = giveDiscountPackageInfos.indexOf(info);
                    break;
                }
            }
        }

        // With no match, fall back to the first shown package. If the filter left the group empty,
        // no package is selected.
        if (matchingId < 0) {
            if (filtered.isEmpty()) {
                // With a null tag the page's click handler does nothing, and the group has no
                // listener until the next rebuild.
                giveDiscountButton.setTag(null);
                return;
            }
            // The first child is the package whose name sorts lowest, and its id is its position
            // in the full list, not 0.
            matchingId = giveDiscountPackagesGroup.getChildAt(0).getId();
        }

        // check runs while no listener is attached, so the button's tag is set here as well.
        giveDiscountPackagesGroup.check(matchingId);
        giveDiscountButton.setTag(giveDiscountPackageInfos.get(matchingId));
        // After this, every check change in the group sets the tag to the package at the checked
        // id.
        giveDiscountPackagesGroup.setOnCheckedChangeListener((rg, checkedId) -> {
            giveDiscountButton.setTag(giveDiscountPackageInfos.get(checkedId));
        });
    }

    /**
     * Overload used for the selector groups: the first button added to an empty group starts
     * checked, so a non-empty group always has a selection.
     */
    private void addRadioButton(final LayoutInflater inflater, final RadioGroup rg, final int id, final String title) {
        addRadioButton(inflater, rg, id, title, rg.getChildCount() == 0);
    }

    private void addRadioButton(
            final LayoutInflater inflater,
            final RadioGroup rg,
            final int id, final String title,
            final boolean checked
    ) {
        // The button is inflated against the group but not attached, so addView is its only
        // attach; a button that is already checked when added becomes the group's checked id.
        RadioButton button = (RadioButton) inflater.inflate(R.layout.block_radio_button, rg, false);
        button.setText(title);
        button.setId(id);
        button.setChecked(checked);
        rg.addView(button);
    }

    /**
     * Can be called again to refresh the header; a null company leaves every view as it was.
     */
    void fill(final Company company) {
        if (company == null)
            return;

        // A real id above zero is needed for syncing, resending the SMS and invoices; without one
        // these controls are disabled or hidden.
        if (company.getRealId() > 0) {
            synchronizeBut.setEnabled(true);
            resendBut.setVisibility(company.canResendSMS() ? View.VISIBLE : View.GONE);
            invoices.setVisibility(View.VISIBLE);
        } else {
            synchronizeBut.setEnabled(false);
            resendBut.setVisibility(View.GONE);
            invoices.setVisibility(View.GONE);
        }

        companyDetails.setText(company.info());
        String companyImageUrl = company.imageUrl();
        // A null or empty URL shows the built-in avatar and skips the image loader.
        if (companyImageUrl == null || companyImageUrl.isEmpty()) {
            companyPhoto.setImageResource(R.drawable.ic_avatar);
            companyPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            ImageViewExtKt.loadImage(companyPhoto, companyImageUrl, ImageLoadConfig.avatar());
        }

        // The block needs both the discount flag and its details; if either is missing, the whole
        // block is hidden.
        if (company.hasDiscount() && company.hasDiscountInfo()) {
            discountBlock.setVisibility(View.VISIBLE);
            discountTitle.setText(company.getDiscountTitle());
            JSONArray packages = company.getDiscountPackages();
            if (packages != null && (packages.length() > 0)) {
                discountPackages.setVisibility(View.VISIBLE);
                // Packages are joined with <br> into one HTML text, so ["A", "B"] becomes
                // "A<br>B".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < packages.length(); i++) {
                    if (i > 0) sb.append("<br>");
                    sb.append(packages.optString(i));
                }
                discountPackages.setText(TextUtils.html(sb.toString()));

                // More than four packages collapse to a fixed height and show a see-all toggle, so
                // five start collapsed while four show in full. The other branch resets the max
                // height because the same view is refilled.
                if (packages.length() > 4) {
                    discountPackages.setMaxHeight(discountPackages.getResources()
                            .getDimensionPixelSize(R.dimen.agent_collapsed_packages_height));
                    discountSeeAll.setVisibility(View.VISIBLE);
                } else {
                    discountPackages.setMaxHeight(Integer.MAX_VALUE);
                    discountSeeAll.setVisibility(View.GONE);
                }
            } else {
                discountPackages.setVisibility(View.GONE);
                discountSeeAll.setVisibility(View.GONE);
            }
        } else {
            discountBlock.setVisibility(View.GONE);
        }

        // Whether the give-discount block shows depends only on its left text being non-null; the
        // option list is kept for expandGiveDiscount.
        if (company.getGiveDiscountLeftText() != null) {
            giveDiscountBlock.setVisibility(View.VISIBLE);
            giveDiscountTitle.setText(company.getGiveDiscountLeftText());

            giveDiscountPackageInfos = company.getGiveDiscountOptions();

            // Each fill collapses the picker again, and the toggle appears only when there is at
            // least one option, so expandGiveDiscount is only reachable with a non-empty list.
            giveDiscountPackagesBlock.setVisibility(View.GONE);
            giveDiscountSeeAll.setVisibility(giveDiscountPackageInfos == null || giveDiscountPackageInfos.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            giveDiscountBlock.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the collapsed height set in fill and hides its own toggle; the next fill collapses
     * the list again if it has more than four packages.
     */
    private void expandDiscountPackages(View view) {
        discountSeeAll.setVisibility(View.GONE);
        discountPackages.setMaxHeight(Integer.MAX_VALUE);
    }

    /**
     * Builds both selectors and opens the package list. For example, percents 10, 5, 10, 20 become
     * 5, 10, 20, shown as 5%, 10%, 20% with ids 0, 1, 2 and the first one checked.
     */
    private void expandGiveDiscount(View view) {
        // The HashSet is created once, when the method reference is evaluated, so it lasts the
        // whole stream; add returns false for repeats, which keeps the first of each value.
        giveDiscountPercents = Stream.of(giveDiscountPackageInfos)
                .map(GiveDiscountPackageInfo::getPercent)
                .filter(new HashSet<Integer>()::add)
                .sortBy(a -> a)
                .toList();
        giveDiscountCategories = Stream.of(giveDiscountPackageInfos)
                .map(GiveDiscountPackageInfo::getCategory)
                .filter(new HashSet<String>()::add)
                .sortBy(a -> a)
                .toList();
        final LayoutInflater inflater = LayoutInflater.from(giveDiscountPackagesBlock.getContext());
        giveDiscountPkgPercent.removeAllViews();
        // forEachIndexed passes the index first, so despite the lambda's names the index becomes
        // the button id and the text becomes its title.
        Stream.of(giveDiscountPercents)
                .map(p -> p + "%")
                .forEachIndexed((p, i) -> addRadioButton(inflater, giveDiscountPkgPercent, p, i));
        giveDiscountPkgCategory.removeAllViews();
        // Underscores become spaces only in the titles; the raw category values stay in
        // giveDiscountCategories for filtering.
        Stream.of(giveDiscountCategories)
                .map(c -> TextUtils.capitalizeWords(c.replace("_", " ")))
                .forEachIndexed((cat, i) -> addRadioButton(inflater, giveDiscountPkgCategory, cat, i));
        // The package group is filled once before the selector listeners are attached, so the
        // checks made while adding buttons trigger nothing.
        updateGiveDiscountPackages(null, 0);
        giveDiscountPkgCategory.setOnCheckedChangeListener(this::updateGiveDiscountPackages);
        giveDiscountPkgPercent.setOnCheckedChangeListener(this::updateGiveDiscountPackages);
        giveDiscountPackagesBlock.setVisibility(View.VISIBLE);
        giveDiscountSeeAll.setVisibility(View.GONE);
    }

    /**
     * The page disables this button when a refresh starts and enables it again through
     * setAllowRefresh.
     */
    void setSynchronizeEnabled(boolean enabled) {
        synchronizeBut.setEnabled(enabled);
    }
}
