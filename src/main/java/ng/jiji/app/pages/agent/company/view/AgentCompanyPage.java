/*
 * Shows one company's profile to an agent as a list of its ads under an AgentCompanyHeader, with a
 * top bar, a popup menu and a trial dialog. AgentCompanyPresenter is created in onCreate, then
 * receives the page request and saved state in onViewCreated, and calls back through the
 * IAgentCompanyView methods to fill the header, title and ad list. Clicks from the header, top
 * bar, trial dialog and ad rows all arrive at onClick and are told apart by view id, while popup
 * entries go to onMenuItemClick. Trial activation calls the CRM API directly from the page.
 */
package ng.jiji.app.pages.agent.company.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;
import java.util.Set;

import ng.jiji.agent.entities.AgentAd;
import ng.jiji.agent.entities.Company;
import ng.jiji.agent.entities.GiveDiscountPackageInfo;
import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.common.page.list.BaseLazyItemListPage;
import ng.jiji.app.pages.agent.company.AgentCompanyPresenter;
import ng.jiji.app.ui.profile.ProfileFragment;
import ng.jiji.app.ui.view.BottomTab;
import ng.jiji.app.views.adapters.BaseHeaderFooterAdapter;
import ng.jiji.app.views.popups.PopupMenuBuilder;
import ng.jiji.app.windows.SmallDialogs;
import ng.jiji.utils.collections.Sets;
import ng.jiji.utils.interfaces.Status;
import ng.jiji.utils.json.JSON;

public class AgentCompanyPage extends BaseLazyItemListPage implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, PopupMenu.OnMenuItemClickListener, IAgentCompanyView {

    /**
     * Created in onCreate, before the view exists, so it is ready when onViewCreated hands it the
     * request.
     */
    private AgentCompanyPresenter presenter;
    /**
     * Set in setupHeaders and kept for later fill and sync-button calls.
     */
    private AgentCompanyHeader header;
    /**
     * The menu that is currently open, if any, so a new tap on more can dismiss it before another
     * opens.
     */
    private PopupMenu popupMenu;

    public AgentCompanyPage() {
        this.layout = R.layout.fragment_agent_company;
    }

    @Override
    public String getPageName() {
        return "Agent";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new AgentCompanyPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindSubviews(view);

        initList();
        presenter.setInitialData(request, savedInstanceState);
        presenter.present();
    }

    @Override
    protected BaseHeaderFooterAdapter<? extends RecyclerView.ViewHolder> createAdapter() {
        return new AgentAdsAdapter(getContext(), this);
    }

    @Override
    protected void setupHeaders() {
        super.setupHeaders();

        adapter.addHeader(header = new AgentCompanyHeader(getLayoutInflater().inflate(
                AgentCompanyHeader.LAYOUT, list, false
        ), this));
    }

    @Override
    protected void onRetryLoadingData() {
        super.onRetryLoadingData();

        presenter.presentCompany();
        presenter.loadRemoteCompanyAdverts(false);
    }

    /**
     * Any menu still open is dismissed first; a failure while dismissing is only printed, and the
     * reference is cleared either way.
     */
    private void showPopupMenu(View moreBut, Company company) {
        if (popupMenu != null) {
            try {
                popupMenu.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            popupMenu = null;
        }

        // Entries with a third argument depend on the company's can... checks. The page is the
        // menu's listener, so picks arrive in onMenuItemClick.
        popupMenu = new PopupMenuBuilder(getContext(), moreBut, this)
                .first(R.id.edit, "Edit Company details")
                .first(R.id.sudosu, "Sudo Su", company.canSudoSu())
                .first(R.id.resend, "Resend SMS", company.canResendSMS())
                .first(R.id.invoices, "Company Invoices")
                .first(R.id.ad_views, "Company Ads Views")
                .first(R.id.synchronize, "Download Ads")
                .first(R.id.add_advert, "Post New Ad")
                .first(R.id.trials, "Trial Paid Services", company.canActivateTrial())
                .show();
    }

    /**
     * Nothing is shown if the fragment has no context.
     */
    private void showActivateTrialDialog(Company company) {
        Context context = getContext();
        if (context == null) return;

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View popupView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_agent_trials, null, false);


        // Each dialog button closes the dialog and is then handled like any other click:
        // trial_boost and trial_top start an activation in onClick, and the cancel button falls
        // through to super.onClick.
        final View.OnClickListener clicker = view -> {
            dialog.dismiss();
            onClick(view);
        };


        final TextView trialsTV = popupView.findViewById(R.id.trials_left);
        trialsTV.setText(company.trialsInfo());

        popupView.findViewById(R.id.but_cancel).setOnClickListener(clicker);
        final TextView btnBoost = popupView.findViewById(R.id.trial_boost);
        btnBoost.setOnClickListener(clicker);
        // A trial the company cannot use stays visible but is disabled and restyled in a neutral
        // color.
        if (!company.canActivateTrialBoost()) {
            btnBoost.setEnabled(false);
            btnBoost.setBackgroundResource(R.drawable.shape_wblue_r4);
            btnBoost.setTextColor(ContextCompat.getColor(getContext(), R.color.neutral50));
        }
        final TextView btnTop = popupView.findViewById(R.id.trial_top);
        btnTop.setOnClickListener(clicker);
        if (!company.canActivateTrialTop()) {
            btnTop.setEnabled(false);
            btnTop.setBackgroundResource(R.drawable.shape_wblue_r4);
            btnTop.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.neutral50));
        }

        dialog.setContentView(popupView);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Ad rows carry their AgentAd as tag, and only ads with a positive remote id can be
        // edited.
        if (id == R.id.item_ad_holder) {
            AgentAd ad = (AgentAd) v.getTag();
            if (ad != null && ad.remoteId > 0) {
                presenter.editAdRequest((int) ad.remoteId);
            }
        } else if (id == R.id.give_discount_button) {
            // The tag is the package the header shows checked; while it is null, the button
            // does nothing.
            final GiveDiscountPackageInfo pkg = (GiveDiscountPackageInfo) v.getTag();
            if (pkg != null) {
                // Nothing is sent until the user confirms; the question fills in percent, name and
                // category title, and only the dialog's listener calls the presenter.
                SmallDialogs.confirm(
                        getContext(),
                        presenter.getCompany().getGiveDiscountLeftText(),
                        getString(R.string.give_discount_question,
                                String.valueOf(pkg.getPercent()),
                                pkg.getName(),
                                pkg.getCategoryTitle()),
                        getString(R.string.give_discount),
                        (d, w) -> presenter.givePackageDiscount(pkg)
                );
            }
        } else if (id == R.id.company_create_invoice) {
            open(RequestBuilder.makeAgentCompanyCreateInvoice(presenter.getCompany()));
        } else if (id == R.id.trial_boost) {
            activateTrialBoost(presenter.getCompany());
        } else if (id == R.id.trial_top) {
            activateTrialTop(presenter.getCompany());
        } else if (id == R.id.toggle_page) {
            presenter.openCompanyVisits();
        } else if (id == R.id.more) {
            showPopupMenu(v, presenter.getCompany());
        } else if (id == R.id.add_company) {
            callbacks.getRouter().open(RequestBuilder.makeAddCompany());
        } else if (id == R.id.companyStats) {
            open(RequestBuilder.makeAgentCompanyStats(presenter.getCompany()));
        } else if (id == R.id.sudosu) {
            // The header's sudo button passes a profile page request to sudoSu, while the menu
            // entry passes null.
            presenter.sudoSu(ProfileFragment.Companion.makePageRequest());
        } else if (id == R.id.invoices) {
            open(RequestBuilder.makeAgentCompanyInvoices(presenter.getCompany()));
        } else if (id == R.id.add_advert) {
            presenter.postNewAdRequest();
        } else if (id == R.id.companyInfo) {
            // Company info here and Edit in the menu both open the edit page for the request's id.
            callbacks.getRouter().open(RequestBuilder.makeEditCompany(request.getId()));
        } else if (id == R.id.resend) {
            presenter.resendSMS();
        } else if (id == R.id.synchronize) {
            // The header's sync button goes through onRefresh, which can disable it, while the
            // menu's Download Ads calls presenter.refresh directly.
            onRefresh();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Activates a trial top through the company's own URL and shows progress until the callback
     * arrives.
     */
    private void activateTrialTop(final Company company) {
        callbacks.progressShow(R.string.loading);
        JijiApp.app().apiCrm.agentActivateTrial(
                company.getActivateTrialTopUrl(),
                (data, status) -> {
                    // Hiding the progress is wrapped so that an exception there cannot stop the
                    // result handling below.
                    try {
                        callbacks.progressHide();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // When handleError returns true, the result counts as handled and nothing else
                    // is shown.
                    if (handleError(status, data)) {
                        return;
                    }
                    if ((status == Status.S_OK) && (data != null)) {
                        // A missing status field defaults to error, so only an explicit ok counts
                        // as success; otherwise the server's error text is shown if it is present.
                        if (JSON.optString(data, "status", "error").equals("ok")) {
                            showInstantMessage(1000, R.string.agent_company_received_trial_top_tmpl, company.name());
                        } else {
                            String error = JSON.optString(data, "error");
                            if (error != null) {
                                showInstantMessage(1000, error);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Same flow as activateTrialTop, with the boost URL and the boost message.
     */
    private void activateTrialBoost(final Company company) {
        callbacks.progressShow(R.string.loading);
        JijiApp.app().apiCrm.agentActivateTrial(
                company.getActivateTrialBoostUrl(),
                (data, status) -> {
                    try {
                        callbacks.progressHide();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (handleError(status, data)) {
                        return;
                    }
                    if ((status == Status.S_OK) && (data != null)) {
                        if (JSON.optString(data, "status", "error").equals("ok")) {
                            showInstantMessage(1000, R.string.agent_trial_boost_activated, company.name());
                        } else {
                            String error = JSON.optString(data, "error");
                            if (error != null) {
                                showInstantMessage(1000, error);
                            }
                        }
                    }
                }
        );
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.company_profile);
    }

    @Override
    public void setAllowRefresh(boolean allow) {
        // the sync button is kept enabled whatever the flag says
        header.setSynchronizeEnabled(true);
    }

    /**
     * Returns true for each entry it handles, so the menu treats the click as consumed; unknown
     * ids return false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.trials) {
            showActivateTrialDialog(presenter.getCompany());
            return true;
        }
        if (itemId == R.id.edit) {
            callbacks.getRouter().open(RequestBuilder.makeEditCompany(request.getId()));
            return true;
        }
        if (itemId == R.id.resend) {
            presenter.resendSMS();
            return true;
        }
        if (itemId == R.id.sudosu) {
            presenter.sudoSu(null);
            return true;
        }
        if (itemId == R.id.invoices) {
            open(RequestBuilder.makeAgentCompanyInvoices(presenter.getCompany()));
            return true;
        }
        if (itemId == R.id.ad_views) {
            open(RequestBuilder.makeAgentCompanyStats(presenter.getCompany()));
            return true;
        }
        if (itemId == R.id.synchronize) {
            presenter.refresh();
            return true;
        }
        if (itemId == R.id.add_advert) {
            presenter.postNewAdRequest();
            return true;
        }
        return false;
    }

    /**
     * Narrows the base adapter to the type that createAdapter returns.
     */
    protected AgentAdsAdapter adapter() {
        return (AgentAdsAdapter) adapter;
    }

    @Override
    public void showCompanyAds(List<AgentAd> ads, boolean replace) {
        hideLoadingError();
        if (replace) {
            adapter().setItems(ads);
        } else {
            adapter().appendItems(ads);
        }
    }

    @Override
    public void confirmSudoSu(String accountTitle, String company, String actionTitle, DialogInterface.OnClickListener action) {
        SmallDialogs.confirm(getContext(), accountTitle, company, actionTitle, action);
    }

    @Override
    public void onScrolledToEnd() {
        presenter.loadRemoteCompanyAdverts(true);
    }

    @Override
    public void showCompany(Company company) {
        header.fill(company);
        topBar().setTitle(company != null ? company.name() : "Company profile");
    }

    @Override
    protected Set<Integer> getTopBarButtons() {
        return Sets.newHashSet(
                R.id.title,
                R.id.more,
                R.id.toggle_page
        );
    }

    @Override
    public int getTopBarLayout() {
        return R.layout.menu_agent_company;
    }

    @Override
    protected BottomTab getBottomBarTab() {
        return BottomTab.AgentCompanies.INSTANCE;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        if (presenter.refresh()) {
            if (header != null) header.setSynchronizeEnabled(false);
        }
    }
}
