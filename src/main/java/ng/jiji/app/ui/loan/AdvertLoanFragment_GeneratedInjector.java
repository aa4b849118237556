/*
 * Declares the method a Hilt component calls to inject an AdvertLoanFragment's members.
 */
package ng.jiji.app.ui.loan;

public interface AdvertLoanFragment_GeneratedInjector {
    void injectAdvertLoanFragment(AdvertLoanFragment advertLoanFragment);
}
