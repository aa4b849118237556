/*
 * Read-only balance item: key sent with the invoice, title, deductible money.
 */
package ng.jiji.app.pages.agent.company_create_invoice;

interface IBalancePackageViewModel {
    String getKey();
    String getTitle();
    long getMoney();
}
