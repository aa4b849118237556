/*
 * Declares the hook that the injection component implements to fill the injected fields of a
 * PostAdFragment.
 */
package ng.jiji.app.ui.post_ad;

public interface PostAdFragment_GeneratedInjector {
    void injectPostAdFragment(PostAdFragment fragment);
}
