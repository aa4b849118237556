/*
 * Declares a Hilt entry point in the fragment component; the component calls its single method to
 * inject a DiscountAdsFragment's members.
 */
package ng.jiji.app.ui.my_ads.discount.ads;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DiscountAdsFragment_GeneratedInjector {
  void injectDiscountAdsFragment(DiscountAdsFragment discountAdsFragment);
}
