/*
 * Callback contract a screen implements so a banner load task can deliver a banner, check whether
 * the screen is finishing, and supply an application context.
 */
package ng.jiji.app.promo;

import android.content.Context;

import ng.jiji.bl_entities.promo.PromoBanner;
import ng.jiji.svg.SVG;

public interface IBannerView {
    void showPromoBanner(PromoBanner banner, SVG svg);
    boolean isFinishing();

    Context getApplicationContext();
}
