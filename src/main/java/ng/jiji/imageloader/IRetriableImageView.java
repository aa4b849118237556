/*
 * Contract for views that switch a loading indicator on or off.
 */
package ng.jiji.imageloader;

public interface IRetriableImageView {
    void showLoading(boolean loading);
}
