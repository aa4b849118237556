/*
 * Shows the user's adverts so one can be picked to receive a booster from a source advert. The
 * page creates a MyAdsBoostersPresenter in onCreate and feeds it the page request once the view
 * exists. It relays scroll, retry, refresh and apply-booster clicks to the presenter, and the
 * presenter answers through the view interface. showSourceBoosterAd passes the source id to
 * MyAdsBoostersAdapter. State goes back into the request on pause so a rebuilt page can restore
 * it.
 */
package ng.jiji.app.pages.profile.move_booster;

import android.os.Bundle;
import android.view.View;

import ng.jiji.app.R;
import ng.jiji.app.common.page.list.BaseLazyAdvertListPage;
import ng.jiji.app.managers.adcontacts.AdItemReferral;
import ng.jiji.app.views.bars.BarAppearance;
import ng.jiji.bl_entities.ad_editable.AdEditableItem;

public class MyAdsBoostersPage extends BaseLazyAdvertListPage implements MyAdsBoostersPresenter.IMyAdsBoostersView {

    private MyAdsBoostersPresenter presenter;

    public MyAdsBoostersPage() {
        super();
        layout = R.layout.fragment_my_ads_boosters;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MyAdsBoostersPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores state from the request before anything is shown. present comes after
        // bindSubviews so the list is set up before adverts are pushed into it.
        presenter.setInitialData(request);
        bindSubviews(view);
        presenter.present();
    }

    @Override
    public String getPageName() {
        return "MoveBoosterAds";
    }

    @Override
    public void bindSubviews(View view) {
        super.bindSubviews(view);
        initList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the loaded adverts, paging state and source advert in the request so
        // setInitialData can restore them.
        presenter.saveToRequest(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The prompt's cancel action leaves the page without moving any booster.
        showInstantMessageWithAction(getString(R.string.choose_ad_to_apply_booster),
                R.string.cancel,
                view -> back()
        );
    }

    @Override
    protected BarAppearance getBottomBarAppearance() {
        return BarAppearance.HIDDEN;
    }

    @Override
    public void showSourceBoosterAd(AdEditableItem advert) {
        adapter().setBoosterSourceAdvertId(advert.getId());
    }

    @Override
    protected MyAdsBoostersAdapter adapter() {
        // Relies on createAdapter supplying a MyAdsBoostersAdapter.
        return (MyAdsBoostersAdapter) adapter;
    }

    @Override
    public AdItemReferral getAdvertReferral() {
        return AdItemReferral.MY_ADS;
    }

    @Override
    protected MyAdsBoostersAdapter createAdapter() {
        return new MyAdsBoostersAdapter(this);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.top_management);
    }

    @Override
    public void onScrolledToEnd() {
        super.onScrolledToEnd();
        presenter.loadMoreAds();
    }

    @Override
    protected void onRetryLoadingData() {
        super.onRetryLoadingData();
        presenter.loadMoreAds();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.reloadAds();
    }

    @Override
    public void onClick(View v) {
        // Booster buttons carry their advert as the view tag. The prompt shown in onResume is
        // hidden before the move starts.
        if (v.getId() == R.id.apply_booster) {
            hideSnackbar();
            presenter.moveBooster((AdEditableItem) v.getTag());
        } else {
            super.onClick(v);
        }
    }
}
