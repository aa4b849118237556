/*
 * Fragment page listing the agent's companies. It builds the header and adapter, forwards user
 * actions (clicks, search, reaching the list end, sync) to AgentCompaniesPresenter, and implements
 * IAgentCompaniesView so the presenter can push companies, profile, sync time and loading state
 * back. On view creation, subviews are bound, then the presenter receives the request and saved
 * state and presents, and then the scroll position is restored. The scroll position is saved at
 * most once between scroll movements, guarded by scrollPositionSaved.
 */
package ng.jiji.app.pages.agent.companies.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ng.jiji.agent.entities.Company;
import ng.jiji.app.R;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.common.page.list.BaseItemListPage;
import ng.jiji.app.model.Profile;
import ng.jiji.app.pages.agent.companies.AgentCompaniesPresenter;
import ng.jiji.app.ui.view.BottomTab;
import ng.jiji.app.views.adapters.BaseHeaderFooterAdapter;
import ng.jiji.app.views.recyclerview.EndlessLinearOnScrollListener;
import ng.jiji.app.views.recyclerview.ILazyLoadListener;
import ng.jiji.app.views.recyclerview.PausableScrollListener;
import ng.jiji.utils.ext.PrimitivesKt;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.texts.TextUtils;

/**
 * Page with user's own companies
 */
public class AgentCompaniesPage extends BaseItemListPage
        implements View.OnClickListener, IAgentCompaniesView,
        ILazyLoadListener, EndlessLinearOnScrollListener.ISignificantMotionListener {

    /**
     * The bottom bar stays visible while the list is within this distance of its top.
     */
    private final int hideBarDistance = PrimitivesKt.dpToPx(200);

    private AgentCompaniesHeader header;

    private AgentCompaniesPresenter presenter;

    /**
     * Once set, this flag keeps the -1 save from the onPause that follows an item click from
     * overwriting the position that click recorded. Any vertical movement clears it.
     */
    private boolean scrollPositionSaved = false;

    public AgentCompaniesPage() {
        layout = R.layout.fragment_agent_companies;
    }

    @Override
    public String getPageName() {
        return "Agent";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AgentCompaniesPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subviews are bound first so the list exists before the presenter starts pushing data
        // into it.
        bindSubviews(view);
        presenter.setInitialData(request, savedInstanceState);
        presenter.present();
        restoreScrollPosition();
    }

    @Override
    public void bindSubviews(View v) {
        super.bindSubviews(v);
        initList();
    }

    @Override
    public void showAgentProfile(Profile profile) {
        // The join button is enabled only for a non-null profile that is an agent.
        header.setJoinButtonEnabled(profile != null && profile.isAgent());
    }

    @Override
    public void showMoreCompanies(List<Company> companies, boolean firstTime) {
        // The first batch replaces the adapter contents, and later batches are appended.
        if (firstTime) adapter().setItems(companies);
        else adapter().appendItems(companies);
    }

    @Override
    public void setRemoteLoadingState(boolean active, int current, int max) {
        // While a remote load is active, the sync button is disabled and the progress view shows
        // in its place.
        header.setSynchronizeButtonEnabled(!active);
        header.setSyncProgress(active, current, max);
    }

    @Override
    protected BaseHeaderFooterAdapter<? extends RecyclerView.ViewHolder> createAdapter() {
        return new AgentCompaniesAdapter(this);
    }

    /**
     * The cast holds because createAdapter always returns an AgentCompaniesAdapter.
     */
    private AgentCompaniesAdapter adapter() {
        return (AgentCompaniesAdapter) adapter;
    }

    @Override
    protected void setupHeaders() {
        super.setupHeaders();

        header = new AgentCompaniesHeader(
                getLayoutInflater().inflate(AgentCompaniesHeader.LAYOUT, this.list, false),
                this
        );
        // Submitting a search hides the keyboard and passes the query, possibly null, to the
        // presenter as the local filter.
        header.setOnSearchListener((query) -> {
            callbacks.hideSoftKeyboard();
            presenter.setLocalCompaniesFilter(query);
        });
        adapter.addHeader(header);
    }

    @Override
    protected ng.jiji.app.views.recyclerview.PausableScrollListener createScrollListener() {
        return new EndlessLinearOnScrollListener(layoutManager)
                .withLazyLoadListener(this)
                .withSignificantMotionListener(this);
    }

    @Override
    public void onVerticalScroll(int deltaY, int offset) {
        // Any real movement makes the current position stale, so the next save is allowed.
        if (deltaY != 0) scrollPositionSaved = false;

        if (isFinishing()) return;
        if (
                (callbacks() == null) ||
                        (adapter == null)
        ) return;

        // The bar is hidden only when scrolling down at or beyond hideBarDistance. Scrolling up,
        // or any offset below the threshold, keeps it shown.
        callbacks().bottomBar().show(deltaY < 0 || offset < hideBarDistance);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save current state
        presenter.saveListState(JSON.wrap(outState));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes -1 because no item was clicked. If a click already saved its position, the flag
        // skips this save.
        saveCurrentListState(-1);
    }

    void saveCurrentListState(int pos) {
        if (!scrollPositionSaved) {
            scrollPositionSaved = true;
            saveScrollPosition(pos);
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for every click, which is then dispatched by view id. Unknown ids
        // go to the base page.
        callbacks.hideSoftKeyboard();
        int id = v.getId();
        if (id == R.id.clear) {
            // Clearing empties the field and resets the presenter's filter to null.
            header.setSearchBarText(null);
            presenter.setLocalCompaniesFilter(null);
        } else if (id == R.id.add_company) {
            callbacks.getRouter().open(RequestBuilder.makeAddCompany());
        } else if (id == R.id.add_existing_company) {
            callbacks.getRouter().open(RequestBuilder.makeJoinCompany());
        } else if (id == R.id.synchronize) {
            // The sync button starts a remote load through the presenter.
            presenter.loadMoreRemoteCompanies(true);
        } else if (id == R.id.item_company) {
            // Each row carries its Company as a tag, set in fill. The clicked row's index is saved
            // before navigating so the list can return to it.
            if (v.getTag() instanceof Company) {
                Company comp = (Company) v.getTag();

                int pos = adapter().indexOf(comp);
                saveCurrentListState(pos);

                open(RequestBuilder.makeCompanyAds(comp.getOfflineId()));
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.my_companies);
    }

    @Override
    public void onScrolledToEnd() {
        // While the page is not finishing, reaching the list end asks the presenter for the next
        // local page.
        if (!isFinishing()) {
            presenter.loadMoreLocalCompanies(false);
        }
    }

    @Override
    public void showLastSyncTime(String s) {
        // The title shows the page title over a small grey italic sync-time line rendered from
        // HTML.
        topBar().setTitle(TextUtils.htmlFormat(
                "%s<br><font color=\"#afafaf\"><small><i>sync time: %s</i></small></font>",
                getTitle(), s
        ));
    }

    @Override
    protected BottomTab getBottomBarTab() {
        return BottomTab.AgentCompanies.INSTANCE;
    }
}
