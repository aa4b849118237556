/*
 * Lists the agent's car companies in a ListView, with a header for list style, sync, search and
 * contact actions. The list comes from data the page request carries; when that is absent it is
 * downloaded page by page from the CRM API, and new companies are merged by id. The header's
 * synchronize flag also acts as an in-flight guard: downloadCompanies runs only while the flag is
 * on and switches it off until the response is handled. Opening a company stores the current list
 * in this page's request, so the list is shown again without a new download.
 */
package ng.jiji.app.pages.agent.visit_companies;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ng.jiji.agent.entities.CompanyVisitInfo;
import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.pages.agent.BaseAgentPage;
import ng.jiji.app.ui.view.BottomTab;
import ng.jiji.app.utils.SystemActivityLauncher;

import org.json.JSONArray;

public class AgentCarCompaniesPage extends BaseAgentPage implements View.OnClickListener {

    public AgentCarCompaniesPage() {
        layout = R.layout.fragment_agent_car_companies;
    }

    private ListView listView;
    private CarCompaniesAdapter adapter;
    private CarCompaniesHeaderViewHolder header;

    /**
     * 1-based number of the next page to download. It rises while the server reports more pages
     * and is reset to 1 by synchronize.
     */
    private int page = 1;

    @Override
    public String getPageName() {
        return "Agent";
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        listView = v.findViewById(R.id.list);
        listView.setDividerHeight(0);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with the list as parent but without attaching gives the header the ListView's
        // layout params. addHeaderView below attaches it as a row that cannot be selected.
        View headerView = inflater.inflate(
            CarCompaniesHeaderViewHolder.LAYOUT,
            listView,
            false
        );
        header = new CarCompaniesHeaderViewHolder(headerView, this);
        header.setListStyle(request.getStyle(), true);
        listView.addHeaderView(header.binding.getRoot(), null, false);

        adapter = new CarCompaniesAdapter(getApplicationContext(),
            this, request.getSelectedItemIndex());
        try {
            // Extra data holds the list saved when a company was opened, so coming back shows it
            // again. The cast is unchecked, so element types are not verified here.
            if (request.getExtraData() instanceof List) {
                adapter.setCompanyList((List<CompanyVisitInfo>) request.getExtraData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setListStyle(request.getStyle());

        listView.setAdapter(adapter);

        // The position i counts the header view, so it is taken off before the lookup; should the
        // lookup fail, the page is still opened, with a null info.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            CompanyVisitInfo info = null;
            try {
                info = adapter.getCompanyInfoList().get(i - listView.getHeaderViewsCount());
            } catch (Exception ignored) {}

            // Saves the current list in this page's request, which onViewCreated reads back. From
            // here on the new local request hides the field.
            request.setExtraData(adapter.getCompanyInfoList());
            PageRequest request = RequestBuilder.makeAgentCarCompany(l, info);
            request.setDataReady(false);
            open(request);
        });

        // The flag is switched on first because downloadCompanies returns at once while it is off.
        if (adapter.getCount() == 0) {
            header.setSynchronizeEnabled(true);
            downloadCompanies();
        }
    }

    public void downloadCompanies() {
        // Returns while a download is in flight; the exit paths below switch the flag back on.
        if (!header.isSynchronizedEnabled()) return;
        header.setSynchronizeEnabled(false);

        JijiApp.app().apiCrm.agentCarCompanies(page, (result, status) -> {
            if (handleError(status, result)) {
                if (callbacks != null) {
                    callbacks.progressHide();
                    header.setSynchronizeEnabled(true);
                }
                return;
            }

            try {
                // A missing status counts as success, and only a present value other than ok (in
                // any case) stops here. A failure while reading it is printed and also treated as
                // success.
                if (result.has("status")) {
                    if (!result.getString("status").equalsIgnoreCase("ok")) {
                        callbacks.progressHide();
                        header.setSynchronizeEnabled(true);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                List<CompanyVisitInfo> companies = adapter.getCompanyInfoList();

                // Holds the ids already listed plus those added from this page, so repeats within
                // or across pages are skipped, e.g. with ids 1 and 2 listed and 2 and 3 received,
                // only 3 is added.
                Set<Long> keySet = new HashSet<>();
                for (CompanyVisitInfo info : companies) {
                    keySet.add(info.id);
                }

                List<CompanyVisitInfo> newCompanies = new ArrayList<>();
                JSONArray array = result.getJSONArray("result");
                for (int i = 0; i < array.length(); ++i) {
                    // A malformed entry is printed and skipped, and the rest of the page is still
                    // read.
                    try {
                        CompanyVisitInfo info = new CompanyVisitInfo(array.getJSONObject(i));
                        if (!keySet.contains(info.id)) {
                            newCompanies.add(info);
                            keySet.add(info.id);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                companies.addAll(newCompanies);
                adapter.setCompanyList(companies);

            } catch (Exception e) {
                try {
                    callbacks.progressHide();
                    header.setSynchronizeEnabled(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            try {
                // The flag must be on again before the recursive call, or downloadCompanies would
                // return at once. While has_more is true the next page is fetched, and the
                // progress stays shown until the last page.
                header.setSynchronizeEnabled(true);
                if (result.has("has_more") && result.getBoolean("has_more")) {
                    ++page;
                    downloadCompanies();
                    return;
                }
                callbacks.progressHide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Switches between gallery and list style and clears the selection in both the request and
        // the adapter.
        if (id == R.id.liststyle) {
            request.setStyle(request.getStyle() == PageRequest.ListStyle.GALLERY ?
                PageRequest.ListStyle.LIST : PageRequest.ListStyle.GALLERY);
            request.setSelectedItemIndex(-1);

            adapter.setListStyle(request.getStyle());
            adapter.setSelectedIndex(-1);
        } else if (id == R.id.synchronize) {
            try {
                callbacks.progressShow(R.string.reloading);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Restarts from page 1 with an empty list. The flag is forced on, so this download
            // runs even while another is in flight.
            page = 1;
            adapter.setCompanyList(new ArrayList<>());
            header.setSynchronizeEnabled(true);
            downloadCompanies();
        } else if (id == R.id.switchSort) {
            // sorting is not supported on this page
        } else if (id == R.id.clear) {
            header.fillSearchbar("");
            callbacks.hideSoftKeyboard();
        } else if (id == R.id.contact) {
            Context context = getContext();
            if (context == null || isFinishing()) return;

            // The tag is the String[] of call labels set by BaseCompanyVisitInfoViewHolder.fill,
            // or null when the company has no phones.
            String[] phones = (String[]) v.getTag();
            if (phones == null) {
                showInstantMessage(1000, R.string.no_phone_numbers_found);
                return;
            }

            // A single entry is called at once; several are offered in a dialog titled with the
            // company name.
            if (phones.length == 1) {
                new SystemActivityLauncher().call(this, phones[0]);
                return;
            }

            // Falls back to "Call" when the info tag or its name is missing.
            String companyName = "Call";
            try {
                CompanyVisitInfo info = (CompanyVisitInfo) v.getTag(BaseCompanyVisitInfoViewHolder.TAG_COMPANY_INFO);
                companyName = info.getInfo().getString("name") + " contacts:";
            } catch (Exception e) {
                // no company
            }

            AlertDialog.Builder popupBuilder = new AlertDialog.Builder(context);
            popupBuilder.setTitle(companyName);
            popupBuilder.setItems(phones, (dialog, which) -> {
                new SystemActivityLauncher().call(this, phones[which]);
            });
            popupBuilder.show();
        } else if (id == R.id.company_visit_info) {
            // The tag must hold a Long company id; unboxing a null tag throws.
            long companyId = (Long) v.getTag();
            companyClicked(companyId);
        } else {
            super.onClick(v);
        }
    }

    private void companyClicked(long companyId) {
        // In list style a click first tries to select the company in place. The company page opens
        // only in gallery style, or when the adapter cannot find the id and returns a negative
        // index.
        if (request.getStyle() != PageRequest.ListStyle.GALLERY) {
            int itemIndex = adapter.selectCompany(companyId);
            if (itemIndex >= 0) {
                request.setSelectedItemIndex(itemIndex);
                return;
            }
        }

        try {
            // Puts the first visible position and its top offset into the request. getChildAt(0)
            // is null for an empty list, and the catch absorbs that.
            request.setPageAdapterPosition(listView.getFirstVisiblePosition());
            request.setPageAdapterExtraOffset(listView.getChildAt(0).getTop());
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.setExtraData(adapter.getCompanyInfoList());
        // The matching info is looked up by id, or is null when none is listed.
        PageRequest request = RequestBuilder.makeAgentCarCompany(companyId,
            Stream.of(adapter.getCompanyInfoList()).filter(info -> info.id == companyId).findFirst().orElse(null)
        );
        request.setDataReady(false);
        open(request);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.my_companies);
    }

    @Override
    protected BottomTab getBottomBarTab() {
        return BottomTab.AgentAppointments.INSTANCE;
    }
}
