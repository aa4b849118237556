/*
 * Declares the method a Hilt component calls to inject a MyAdsFragment's members.
 */
package ng.jiji.app.ui.my_ads;

public interface MyAdsFragment_GeneratedInjector {
    void injectMyAdsFragment(MyAdsFragment myAdsFragment);
}
