/*
 * Read-only invoice package: id sent on creation, displayed title, price.
 */
package ng.jiji.app.pages.agent.company_create_invoice;

interface IInvoicePackageViewModel {
    String getId();
    String getTitle();
    long getPrice();
}
