package ng.jiji.app.navigation;

/**
 * Supplies the referral information, as an array of strings, for pages being built.
 */
public interface IPageFactoryDelegate {
    String[] referalInfo();
}
