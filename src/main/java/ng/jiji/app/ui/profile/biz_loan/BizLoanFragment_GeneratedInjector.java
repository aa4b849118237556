/*
 * Declares one void method, taking a BizLoanFragment, for a Dagger component to implement and
 * inject into.
 */
package ng.jiji.app.ui.profile.biz_loan;

public interface BizLoanFragment_GeneratedInjector {
  void injectBizLoanFragment(BizLoanFragment fragment);
}
