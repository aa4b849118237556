/*
 * Downloads a promo banner's SVG on a background thread using the inherited cache-or-download
 * loader, then hands the banner and image to a weakly held view, skipping delivery if the view was
 * collected or is finishing.
 */
package ng.jiji.app.promo;

import java.lang.ref.WeakReference;

import ng.jiji.bl_entities.promo.PromoBanner;
import ng.jiji.svg.SVG;

public class BannerLoadTask extends SVGLoadTask {

    private final PromoBanner banner;
    private final WeakReference<IBannerView> viewRef;

    public BannerLoadTask(IBannerView view, PromoBanner banner) {
        super(view.getApplicationContext());
        this.banner = banner;
        viewRef = new WeakReference<>(view);
    }

    @Override
    protected void onPostExecute(SVG svg) {
        super.onPostExecute(svg);
        IBannerView view = viewRef == null ? null : viewRef.get();
        if (view != null && !view.isFinishing()) {
            view.showPromoBanner(banner, svg);
        }
    }
}
