/*
 * Turns the page request's JSON into invoice packages grouped by category plus optional balance
 * items, drives the view through the interface it declares, and submits the invoice to the CRM
 * API. setInitialData must run before present, which shows categories and balance items and then
 * selects the first category. Later category choices re-render packages through
 * setCurrentInvoicePackageCategory. createInvoice sends the package id with the keys of the chosen
 * balance items and, on success, reports it and navigates back.
 */
package ng.jiji.app.pages.agent.company_create_invoice;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.common.page.base.view.IBasePageView;
import ng.jiji.app.mvp.presenter.BasePresenter;
import ng.jiji.utils.collections.Lists;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

class AgentCompanyCreateInvoicePresenter
        extends BasePresenter<AgentCompanyCreateInvoicePresenter.IAgentCompanyCreateInvoiceView> {

    @SuppressWarnings("SpellCheckingInspection")
    private static final class Param {
        /**
         * JSON keys: the two package arrays are read from the request params, while balance data
         * is an object holding a cashback object and a packages array of key/title/money objects.
         */
        static final String PACKAGES = "result";
        static final String VIP_PACKAGES = "result_vip_plus";
        static final String BALANCE_DATA = "upgrades";
        static final String BALANCE_BONUS = "cashback";
        static final String BALANCE_PACKAGES = "packages";

        static final String PKG_KEY = "key";
        static final String PKG_TITLE = "title";
        static final String PKG_MONEY = "money";
    }

    interface IAgentCompanyCreateInvoiceView extends IBasePageView {
        void showPackages(List<? extends IInvoicePackageViewModel> packages,
                          List<? extends IInvoicePackageViewModel> packagesPlus);
        void showCategories(Collection<String> categories);
        void showChosenCategory(String category);

        void showBalancePackages(IBalancePackageViewModel cashback,
                                 List<? extends IBalancePackageViewModel> packages);
    }


    AgentCompanyCreateInvoicePresenter(IAgentCompanyCreateInvoiceView view) {
        super(view);
    }


    private int companyId;
    private int companyUserId;
    /**
     * Linked maps keep categories in the order types first appear in the JSON, which fixes chip
     * order and the category present selects first; packagesPlus is keyed by the same type
     * strings.
     */
    private final Map<String, List<InvoicePackage>> packages = new LinkedHashMap<>();
    private final Map<String, List<InvoicePackage>> packagesPlus = new LinkedHashMap<>();
    private final List<BalancePackage> balancePackages = new ArrayList<>();
    private BalancePackage cashback;

    void setInitialData(PageRequest pageRequest) {
        this.companyId = pageRequest.getId();
        this.companyUserId = pageRequest.getRegionId();

        // Without params both maps stay empty and cashback stays null.
        if (pageRequest.getParams() != null) {
            parsePackages(pageRequest.getParams().optJSONArray(Param.PACKAGES), packages);
            parsePackages(pageRequest.getParams().optJSONArray(Param.VIP_PACKAGES), packagesPlus);

            parseBalancePackages(pageRequest.getParams().optJSONObject(Param.BALANCE_DATA));
        }
    }


    void present() {
        view.showCategories(packages.keySet());
        view.showBalancePackages(cashback, balancePackages);
        // Selects the first category in parse order; this needs at least one package in the
        // request, since iterator().next() on an empty key set throws.
        setCurrentInvoicePackageCategory(packages.keySet().iterator().next());
    }


    void setCurrentInvoicePackageCategory(String category) {
        view.showChosenCategory(category);
        // A category with no extras gives null for packagesPlus, so the view adds no extra-list
        // button.
        view.showPackages(packages.get(category), packagesPlus.get(category));
    }




    /**
     * Each element is itself an array; packages are appended to their type's list, so a new type
     * creates a list and repeated types keep JSON order. A null or empty array adds nothing.
     */
    private void parsePackages(JSONArray array, Map<String, List<InvoicePackage>> map) {
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                InvoicePackage pkg = new InvoicePackage(array.optJSONArray(i));
                String type = pkg.getType();
                List<InvoicePackage> list = map.get(type);
                if (list == null) {
                    map.put(type, Lists.newArrayList(pkg));
                } else {
                    list.add(pkg);
                }
            }
        }
    }

    private void parseBalancePackages(JSONObject obj) {
        // Either part may be absent: a missing cashback object leaves cashback null and a missing
        // array leaves the list empty.
        JSONObject balance = obj == null ? null : obj.optJSONObject(Param.BALANCE_BONUS);
        JSONArray array = obj == null ? null : obj.optJSONArray(Param.BALANCE_PACKAGES);
        cashback = balance == null ? null : new BalancePackage(balance);
        balancePackages.clear();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                balancePackages.add(new BalancePackage(array.optJSONObject(i)));
            }
        }
    }


    @Override
    public boolean isFinishing() {
        // A null view counts as finishing, so the API callback stops touching the view once it is
        // gone.
        return view == null || view.isFinishing();
    }


    void createInvoice(String packageId, List<IBalancePackageViewModel> balance) {
        view.callbacks().progressShow(R.string.creating_invoice);

        // Only the keys of the chosen balance items are sent.
        List<String> balanceKeys = Stream.of(balance)
                .map(IBalancePackageViewModel::getKey)
                .toList();

        JijiApp.app().apiCrm.agentCompanyCreateInvoice(companyId, packageId, balanceKeys,
                (data, status) -> {

            // Progress is hidden first, and failures while hiding it are ignored so they cannot
            // stop the rest of the response handling.
            if (!isFinishing()) {
                try {
                    view.callbacks().progressHide();
                } catch (Exception e) {
                    // do nothing
                }
            }

            // Errors the view's handleError reports as handled end processing here.
            if (isFinishing() || view.handleError(status, data)) {
                return;
            }

            if (data != null) {
                try {
                    // A body with status "error" carries its messages in the result object; the
                    // value of its first key is shown and the page stays open.
                    if (!data.isNull("status") && "error".equals(data.getString("status"))) {
                        JSONObject errorObj = data.getJSONObject("result");
                        if (!isFinishing()) {
                            view.showInstantMessage(1000,
                                    errorObj.getString(errorObj.keys().next()));
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!isFinishing()) {
                    view.showInstantMessage(1000, R.string.agent_invoice_created);
                }

                try {
                    // Sets the back request's data to null, then returns to that page.
                    view.callbacks().getRouter().backRequest().setData((List<JSONObject>) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    view.callbacks().getRouter().goBack();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    private static class InvoicePackage implements IInvoicePackageViewModel {
        private final String id;
        private final String type;
        private final String title;
        private final long price;

        /**
         * Packages arrive as positional arrays: index 0 id, 1 title, 2 type (the category), 3
         * price, which is 0 when absent or not a number.
         */
        InvoicePackage(JSONArray array) {
            this.id = array.optString(0);
            this.title = array.optString(1);
            this.type = array.optString(2);
            this.price = array.optLong(3, 0);
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        @Override
        public long getPrice() {
            return price;
        }
    }


    private static class BalancePackage implements IBalancePackageViewModel {
        private final String key;
        private final String title;
        private final long money;

        /**
         * Missing money becomes 0, so such an item deducts nothing from the price.
         */
        BalancePackage(JSONObject obj) {
            this.key = JSON.optString(obj, Param.PKG_KEY);
            this.title = JSON.optString(obj, Param.PKG_TITLE);
            this.money = obj.optLong(Param.PKG_MONEY, 0);
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public long getMoney() {
            return money;
        }
    }
}
