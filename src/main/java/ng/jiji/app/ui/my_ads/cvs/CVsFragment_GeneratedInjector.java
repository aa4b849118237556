/*
 * Declares a Hilt entry point, installed in the fragment component, through which a CVsFragment
 * receives its injected members.
 */
package ng.jiji.app.ui.my_ads.cvs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CVsFragment_GeneratedInjector {
  void injectCVsFragment(CVsFragment cVsFragment);
}
