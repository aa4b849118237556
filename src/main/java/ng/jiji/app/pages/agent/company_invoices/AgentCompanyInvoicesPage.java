/*
 * Shows an agent company's invoices as a list whose entries live in the page request's data list
 * and are fetched from the CRM API when that list is empty. A header button opens the
 * create-invoice page for the Company in the request's extra data. Each row's resend button
 * carries the invoice id as its tag and posts a resend through onClick. The adapter turns plain
 * JSON entries into Invoice objects the first time getView reaches them, and picks a paid or
 * unpaid row layout from them.
 */
package ng.jiji.app.pages.agent.company_invoices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import ng.jiji.agent.entities.Company;
import ng.jiji.agent.entities.Invoice;
import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.pages.agent.BaseAgentPage;
import ng.jiji.app.ui.view.BottomTab;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentCompanyInvoicesPage extends BaseAgentPage implements View.OnClickListener {

    public AgentCompanyInvoicesPage() {
        layout = R.layout.fragment_agent_company_invoices;
    }

    /**
     * Assigned in onViewCreated; fetchMore's callback calls notifyDataSetChanged on it once the
     * list has been refilled.
     */
    private InvoicesAdapter adapter;

    @Override
    public String getPageName() {
        return "Agent";
    }

    @Override
    protected CharSequence getTitle() {
        // Falls back to the generic title when there is no request or its extra data is not a
        // Company, including when it is null.
        if (request != null && request.getExtraData() instanceof Company) {
            return getString(R.string.invoices_of, ((Company) request.getExtraData()).name());
        } else {
            return getString(R.string.invoices);
        }
    }

    @Override
    protected BottomTab getBottomBarTab() {
        return BottomTab.AgentCompanies.INSTANCE;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        ListView list = view.findViewById(R.id.list);
        list.setDividerHeight(0);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View header = inflater.inflate(R.layout.block_agent_company_invoices, list, false);
        if (header != null) {
            // Passing false for isSelectable keeps the header from being clickable as a list item.
            // On older Android versions, addHeaderView must be called before setAdapter.
            list.addHeaderView(header, null, false);
            View add = header.findViewById(R.id.add_invoice);
            if (add != null) {
                add.setOnClickListener(this);
            }
        }

        // Building the adapter starts the first load when the request holds no invoices yet.
        list.setAdapter(adapter = new InvoicesAdapter(inflater));

        // The clicked position is ignored: every row opens the same page, built only from the
        // request id.
        list.setOnItemClickListener((parent, v, position, id) -> {
            PageRequest page = RequestBuilder.makeAgentCarCompany(request.getId(), null);
            open(page);
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.add_invoice) {

            // The create-invoice page needs a Company object; without one in the extra data, the
            // click does nothing.
            if (request.getExtraData() instanceof Company) {
                Company company = (Company) request.getExtraData();
                if (company != null) {
                    PageRequest cart = RequestBuilder.makeAgentCompanyCreateInvoice(company);
                    open(cart);
                }
            }

        } else if (id == R.id.resend) {

            // Hidden again in the callback unless the page is already finishing.
            callbacks.progressShow(R.string.sending_invoice);

            // The tag is the invoice id set in fillRow. The success message is shown only when the
            // reply reports success.
            JijiApp.app().apiCrm.agentCompanyInvoiceResend(view.getTag().toString(), (object, status) -> {

                if (isFinishing()) return;
                callbacks.progressHide();
                if (handleError(status, object)) return;
                if (object != null && object.optString("status", "ok").equalsIgnoreCase("ok")) {
                    showInstantMessage(1000, R.string.agent_invoice_resend_success);
                }
            });

        } else {
            // Any other view id goes to the base page's click handling.
            super.onClick(view);
        }
    }

    private class InvoicesAdapter extends BaseAdapter {

        LayoutInflater inflater;
        boolean loading;

        InvoicesAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
            loading = false;
            // Loads only when no invoices are cached on the request, so a page reopened with its
            // request data shows the stored list without a new call.
            if (request.getData() == null || request.getData().size() == 0) fetchMore();
        }

        /**
         * Two view types let the ListView recycle paid and unpaid rows separately, because getView
         * picks the layout only when it inflates a new view.
         */
        @Override
        public int getViewTypeCount() {
            // 0, 1
            return 2;
        }

        @Override
        public int getItemViewType(int position) {

            try {
                // Reads is_paid straight from the stored JSON. A missing key or an entry that is
                // not a JSONObject ends in the catch, and the row counts as unpaid (type 0).
                return ((JSONObject) request.getData().get(position)).getBoolean("is_paid") ? 1 : 0;
            } catch (Exception err) {
                err.printStackTrace();
                return 0;
            }
        }

        void fetchMore() {

            // The flag drops calls made while a request is in flight. It is cleared first in the
            // callback, even when the page is finishing.
            if (loading) return;
            loading = true;
            callbacks.progressShow(R.string.loading_invoices);

            JijiApp.app().apiCrm.agentCompanyInvoices(request.getId(), (object, status) -> {

                loading = false;
                if (isFinishing()) return;
                callbacks.progressHide();

                if (handleError(status, object)) return;

                try {
                    // Only an explicit non-ok status stops processing. A reply without status
                    // passes, and an error while reading it is logged and ignored.
                    if (    object.has("status")
                            && !object.getString("status").equalsIgnoreCase("ok")
                            ) return;
                }
                catch (Exception error) {
                    error.printStackTrace();
                }

                try {
                    JSONArray array = object.getJSONArray("result");

                    // The list is replaced rather than appended, so each call reloads all
                    // invoices. If parsing fails partway, the entries added before the failure
                    // stay.
                    if (request.getData() == null) {
                        request.setData(new ArrayList<>());
                    }
                    else {
                        request.getData().clear();
                    }

                    for (int i = 0; i < array.length(); i++) {
                        request.getData().add(new Invoice(array.getJSONObject(i)));
                    }

                } catch (Exception error) {
                    error.printStackTrace();
                }

                adapter.notifyDataSetChanged();
            });
        }

        @Override
        public int getCount() {
            // A missing request or data list gives zero rows instead of an exception.
            return request != null && request.getData() != null ? request.getData().size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return request.getData().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {

            // Entries may still be plain JSONObjects. They are wrapped once and written back in
            // place, so later calls take the Invoice branch. If wrapping fails, no view is
            // returned.
            JSONObject item = (JSONObject) request.getData().get(i);
            Invoice invoice;
            if (!(item instanceof Invoice)) {
                try {
                    invoice = new Invoice(item);
                } catch (Exception _e) {
                    return null;
                }
                request.getData().set(i, invoice);
            } else {
                invoice = (Invoice) item;
            }

            // A recycled view already has the right layout because getItemViewType gave it the
            // same paid/unpaid type.
            if (view == null) {

                int layout;
                try {
                    layout = invoice.isPaid() ? R.layout.item_agent_company_invoice_paid : R.layout.item_agent_company_invoice;
                } catch (Exception err) {
                    layout = R.layout.item_agent_company_invoice;
                }

                view = inflater.inflate(layout, parent, false);
            }

            if (view == null) return null;

            try {
                // The page is the click listener, so resend taps reach its onClick. An exception
                // while filling is logged, and the partly filled view is still returned.
                fillRow(view, invoice, AgentCompanyInvoicesPage.this);
            }
            catch (Exception err) {
                err.printStackTrace();
            }

            return view;
        }

        void fillRow(View view, Invoice item, View.OnClickListener sendClick) throws JSONException {

            View resend = view.findViewById(R.id.resend);
            if (resend != null) {
                String id = item.getId();
                // Visibility is set in both branches because recycled rows may come from an
                // invoice with or without an id.
                if (id != null) {
                    resend.setOnClickListener(sendClick);
                    resend.setTag(id);
                    resend.setVisibility(View.VISIBLE);
                }
                else resend.setVisibility(View.GONE);
            }

            TextView value = view.findViewById(R.id.package_name);
            value.setText(item.getService());

            value = view.findViewById(R.id.adDate);
            value.setText(item.getDateCreated());

            value = view.findViewById(R.id.adPrice);
            // The currency symbol is joined to the price with no space between them.
            value.setText(JijiApp.app().configProvider.getPrefs().getCurrencySymbol() + item.getPrice());

            value = view.findViewById(R.id.invoice_id);
            // The id is shown with a leading "#"; a null id is concatenated as the text "null".
            value.setText("#" + item.getId());
        }
    }
}
