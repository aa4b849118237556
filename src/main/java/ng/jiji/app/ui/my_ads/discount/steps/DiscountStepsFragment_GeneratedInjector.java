/*
 * Declares a Hilt entry point for the fragment component; through it a DiscountStepsFragment
 * instance has its dependencies injected.
 */
package ng.jiji.app.ui.my_ads.discount.steps;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DiscountStepsFragment_GeneratedInjector {
  void injectDiscountStepsFragment(DiscountStepsFragment discountStepsFragment);
}
