/*
 * Declares a Hilt entry point, installed in the fragment component, through which a
 * DiscountFragment instance gets its members injected.
 */
package ng.jiji.app.ui.my_ads.discount.ad;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DiscountFragment_GeneratedInjector {
  void injectDiscountFragment(DiscountFragment discountFragment);
}
