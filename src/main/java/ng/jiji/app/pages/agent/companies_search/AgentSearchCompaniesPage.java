/*
 * Lets an agent search companies by email or phone, page through the results, preview a company's
 * seller page, join one and then cache the joined company in the local AgentDB. The header search
 * bar passes its text to the adapter's setEmailOrPhone, which resets to page 1 and calls
 * fetchMore; fetchMore runs agentJoinCompaniesSearch and fills the page's request data list with
 * JSON objects that getView renders. The scroll listener calls fetchMore for the next page when
 * the user nears the bottom, gated by the shared fetchState and the adapter's canFetch flag. The
 * join button goes through joinConfirm to agentJoinCompany and then downloadCompany, which stores
 * the company via AgentDB.updateRealCompanies.
 */
package ng.jiji.app.pages.agent.companies_search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import ng.jiji.agent.entities.Company;
import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.common.entities.adlist.ListInfo;
import ng.jiji.app.pages.agent.BaseAgentPage;
import ng.jiji.app.storage.dbs.AgentDB;
import ng.jiji.app.ui.seller.SellerFragment;
import ng.jiji.app.ui.view.BottomTab;
import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.ext.StringExtKt;
import ng.jiji.utils.interfaces.Status;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgentSearchCompaniesPage extends BaseAgentPage {

    public AgentSearchCompaniesPage() {
        layout = R.layout.fragment_agent_search;
    }

    View mLayout;
    ListView adsList;
    AgentDB agentDB;

    @Override
    public String getPageName() {
        return "Agent";
    }

    SearchCompanyAdapter adapter;
    /**
     * Pixel height assumed for every row by the scroll estimate; the initial 90 is replaced in
     * onViewCreated before any scroll event can use it.
     */
    int minHeight = 90;

    @Override
    public void onViewCreated(View layout, Bundle savedState) {
        mLayout = layout;

        final float scale = getResources().getDisplayMetrics().density;
        // Converts 70 dp to pixels, e.g. at density 2.0 this gives 140, so the scroll maths works
        // in the same units as the views' getTop and getHeight.
        minHeight = (int) (70 /* the listitem height */ * scale);

        adsList = mLayout.findViewById(R.id.list);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        adsList.setDividerHeight(0);
        View block = inflater.inflate(R.layout.block_agent_search, adsList, false);
        if (block != null) {
            // The search block is a list header, so it scrolls with the results and counts in the
            // ListView's positions and totalItemCount.
            adsList.addHeaderView(block, null, true);

            EditText searchBar = block.findViewById(R.id.search_bar);
            if (searchBar != null) {
                searchBar.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                        v.clearFocus();
                        try {
                            String emailOrPhone = v.getText().toString();
                            // A new query replaces the old results and restarts paging; fetchMore
                            // runs the request asynchronously.
                            adapter.setEmailOrPhone(emailOrPhone);
                            AgentSearchCompaniesPage.this.callbacks.hideSoftKeyboard();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    return false;
                });
                searchBar.setHint(Html.fromHtml(getString(R.string.join_company_hint)));
            }

            // The clear button shares the adapter's onClick, which branches on R.id.clear; the
            // lambda reads the adapter field only when clicked, so creating the adapter below is
            // early enough.
            block.findViewById(R.id.clear).setOnClickListener(v -> adapter.onClick(v));

            TextView title = block.findViewById(R.id.tvSearchTitle);
            title.setText(StringExtKt.fromHtml(getString(R.string.join_company_helper)));
        }

        // Created after the header is added, the order older ListView versions require before
        // setAdapter.
        adapter = new SearchCompanyAdapter(inflater);
        adsList.setAdapter(adapter);

        addListeners();
    }

    /**
     * Starts as LOADING_DATA so the scroll listener cannot fetch before the first search
     * completes; fetchMore sets it back to CAN_FETCH_MORE when a response or a short query is
     * handled.
     */
    ListInfo.State fetchState = ListInfo.State.LOADING_DATA;

    void addListeners() {
        adsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (AgentSearchCompaniesPage.this.callbacks == null)
                    return;

                View firstView = view.getChildAt(0);
                if (firstView == null)
                    return;

                // scrolled items on top
                float topElementsHeight = minHeight * (firstVisibleItem - (float) firstView.getTop() / (float) firstView.getHeight());

                // scrollable items at bottom
                int bottomElements = visibleItemCount;
                // Rows outside the viewport, both above and below, so the difference from
                // topElementsHeight approximates what is left below; e.g. 20 total and 5 visible
                // gives 15 rows, 2100 px.
                float bottomElementsHeight = minHeight * (totalItemCount - bottomElements);

                // When every row fits on screen there is nothing to scroll, so paging never starts
                // from here.
                if (bottomElementsHeight <= 0)
                    return;

                // time to fetch?
                if (Math.abs(bottomElementsHeight - topElementsHeight) < minHeight * 3
                        && fetchState != ListInfo.State.LOADING_DATA
                        && adapter.canFetchMore()) {
                    // fetch.
                    adapter.fetchMore();
                    // fetchMore answers later, so this only redraws the data already held.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });

        // The click id is the adapter's getItemId, the company id from the search JSON, or -1 when
        // it has none.
        adsList.setOnItemClickListener((parent, view, position, id) -> {
            // the company page reads the offline id that AgentDB holds for the company (kept once joined)
            if (agentDB == null)
                agentDB = new AgentDB();
            int offlineId = 0;
            // Scans every stored company; if several share the real id, the last one's offline id
            // wins, and 0 means the company is not stored, so nothing opens.
            for (Company c : agentDB.getCompanies(Integer.MAX_VALUE, 0))
                if (c.getRealId() == id)
                    offlineId = c.getOfflineId();
            if (offlineId > 0)
                open(RequestBuilder.makeCompanyAds(offlineId));
        });
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.join_companies);
    }

    /**
     * Fetches full details of a just-joined company and caches them locally; ids of zero or below
     * are ignored without a request.
     */
    private void downloadCompany(int companyId) {
        if (companyId <= 0)
            return;

        Dialog dialog = callbacks.progressShow(R.string.getting_company_info);
        JijiApp.app().apiCrm.agentCompany(companyId, (object, status) -> {
            // The progress dialog closes on every response, success or failure.
            dialog.dismiss();

            if (status == Status.S_OK) {
                if (agentDB == null)
                    agentDB = new AgentDB();

                List<Company> companyList = new ArrayList<>();
                JSONObject companyObj;
                String smsError = null;

                // An SMS error reported by the server is kept and later stored as the company's
                // sms_status.
                if (object.has("sms_error") && !object.isNull("sms_error")) {
                    try {
                        smsError = object.getString("sms_error");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // Without a result object the response is dropped silently, with no message
                    // and nothing cached.
                    companyObj = object.getJSONObject("result");
                } catch (Exception e) {
                    return;
                }

                Company c = new Company(
                        companyObj,
                        1);
                // The real id is the one requested, whatever the response body holds.
                c.setRealId(companyId);

                try {
                    // Marks the cached company as activated, since it is only downloaded after a
                    // join succeeded.
                    c.getData().put("is_activated", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (smsError != null) {
                    try {
                        c.getData().put("sms_status", smsError);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A missing, null or unparseable creation date falls back to the current time, so
                // the cached company always has a date.
                if (companyObj.has("date_created") && !companyObj.isNull("date_created"))
                    try {
                        c.setDateCreated(DateUtils.MMMddyyyy(companyObj.getString("date_created")));
                    } catch (Exception e) {
                        c.setDateCreated(GregorianCalendar.getInstance());
                    }
                else
                    c.setDateCreated(GregorianCalendar.getInstance());

                companyList.add(c);

                agentDB.updateRealCompanies(companyList, true);

                showInstantMessage(1000, R.string.agent_company_info_cached);
            } else {
                showInstantMessage(1000, R.string.agent_company_info_not_loaded_err);
            }
        });
    }

    @Override
    protected BottomTab getBottomBarTab() {
        return BottomTab.AgentCompanies.INSTANCE;
    }

    /**
     * Renders the request's data list of search-result JSON objects and handles clicks for the
     * clear, preview and join buttons; row buttons carry their position in the tag so onClick can
     * find the item.
     */
    private class SearchCompanyAdapter extends BaseAdapter implements View.OnClickListener {
        LayoutInflater inflater;

        SearchCompanyAdapter(LayoutInflater layoutInflater) {
            inflater = layoutInflater;
            // Guarantees getCount and getItem have a list to read before any search runs.
            if (request.getData() == null)
                request.setData(new ArrayList<>());
            canFetch = false;
        }

        String emailOrPhone;
        boolean canFetch;

        boolean canFetchMore() {
            return canFetch;
        }

        /**
         * An empty string, as sent by the clear button, also lands here and takes fetchMore's
         * short-query path.
         */
        void setEmailOrPhone(String text) {
            emailOrPhone = text;

            canFetch = true;
            request.setPage(1);
            fetchMore();
        }

        /**
         * Loads the current request page; it is called for the first page by setEmailOrPhone and
         * for later pages by the scroll listener.
         */
        void fetchMore() {
            fetchState = ListInfo.State.LOADING_DATA;

            // Queries shorter than five characters, including null and empty, clear the results
            // locally without a network call and stop further paging.
            if (emailOrPhone == null || emailOrPhone.length() < 5) {
                request.setData(new ArrayList<>());
                fetchState = ListInfo.State.CAN_FETCH_MORE;
                canFetch = false;
                notifyDataSetChanged();
                request.setPage(1);
                return;
            }

            Dialog dialog = callbacks.progressShow(R.string.searching_companies);

            // todo: after page change a processing of the results is needed!
            JijiApp.app().apiCrm.agentJoinCompaniesSearch(emailOrPhone, request.getPage(), (object, status) -> {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (status == Status.S_OK) {
                    if (object != null) {
                        boolean statusOk;
                        try {
                            // A response without a status field counts as success; only a status
                            // other than "ok", compared ignoring case, falls through to the error
                            // message below.
                            statusOk = !object.has("status") || object.getString("status").equalsIgnoreCase("ok");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (statusOk) {
                            try {
                                // get companies list
                                JSONArray result = object.getJSONArray("result");
                                // Page 1 replaces the list and later pages append, e.g. 10 results
                                // with has_more true move the request to page 2, whose results are
                                // added after those 10.
                                if (request.getPage() <= 1)
                                    request.setData(new ArrayList<>());
                                for (int i = 0; i < result.length(); i++) {
                                    request.getData().add(result.getJSONObject(i));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // A missing or non-boolean has_more ends paging, so the scroll
                                // listener stops fetching.
                                canFetch = object.getBoolean("has_more");
                                if (canFetch) {
                                    request.setPage(request.getPage() + 1);
                                }
                            } catch (Exception ignored) {
                                canFetch = false;
                            }
                            fetchState = ListInfo.State.CAN_FETCH_MORE;
                            notifyDataSetChanged();
                            // Shows the query back to the user when the whole result list is
                            // empty.
                            if (request.getData().size() == 0)
                                showInstantMessage(1000, R.string.agent_no_companies_found_tmpl, emailOrPhone);
                            return;
                        }
                    }

                    if (object == null)
                        return;

                    try {
                        // On a non-ok status the server's result text is shown as is.
                        String msg = object.getString("result");
                        showInstantMessage(1000, msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (status == Status.S_UNAUTHORIZED) {
                    showInstantMessage(1000, R.string.agent_action_not_allowed);
                } else {
                    showInstantMessage(1000, R.string.connection_error);
                }
            });
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getCount() {
            return request.getData().size();
        }

        @Override
        public Object getItem(int i) {
            return request.getData().get(i);
        }

        @Override
        public long getItemId(int i) {
            try {
                // Rows without an integer id report -1, which matches no stored company in the
                // item click handler.
                return ((JSONObject) request.getData().get(i)).getInt("id");
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // Reuses the recycled row when the ListView supplies one, so each field below must
                // be set every time.
                view = inflater.inflate(R.layout.join_company_list_item, viewGroup, false);
            }
            if (view == null)
                return null;

            JSONObject item = (JSONObject) request.getData().get(i);

            try {
                ((TextView) view.findViewById(R.id.adTitle)).setText(item.getString("name"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            View previewIcon = view.findViewById(R.id.preview);
            if (previewIcon != null) {
                // The position tag is how onClick maps a preview tap back to its JSON item.
                previewIcon.setTag(Integer.valueOf(i));
                try {
                    previewIcon.setOnClickListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            View joinButton;
            boolean canJoin = true;

            try {
                // Rows without a can_join field are joinable by default.
                if (item.has("can_join")) {
                    canJoin = item.getBoolean("can_join");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            joinButton = view.findViewById(R.id.add_existing_company);
            if (joinButton != null) {
                joinButton.setEnabled(canJoin);
                try {
                    // A row that cannot join loses its listener as well as being disabled, since
                    // recycled rows may still hold this adapter from an earlier joinable item.
                    joinButton.setOnClickListener(canJoin ? this : null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                joinButton.setTag(Integer.valueOf(i));
            }

            return view;
        }

        /**
         * Asks for confirmation before joining; a null button, a non-positive id or a finishing
         * page shows nothing.
         */
        void joinConfirm(View button, int companyId, String companyName) {
            if (button == null || companyId <= 0 || isFinishing())
                return;

            // The dialog builder needs a Context, so callbacks must also be one.
            new AlertDialog.Builder((Context) AgentSearchCompaniesPage.this.callbacks)
                    .setTitle(R.string.agent_join_company_title)
                    .setMessage(TextUtils.html(AgentSearchCompaniesPage.this.getString(R.string.agent_confirm_join_company_tmpl, companyName)))
                    .setPositiveButton(R.string.join,
                            (dialog, which) -> {
                                dialog.dismiss();

                                Dialog progressDialog = callbacks.progressShow(R.string.loading);
                                JijiApp.app().apiCrm.agentJoinCompany(companyId, (object, status) -> {
                                    try {
                                        progressDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (status == Status.S_OK) {
                                        try {
                                            // An error status shows the server's result text if
                                            // present, otherwise a generic can't-join message.
                                            if (object.has("status") && object.getString("status").equalsIgnoreCase("error")) {
                                                if (!object.isNull("result"))
                                                    showInstantMessage(1000, object.optString("result"));
                                                else
                                                    showInstantMessage(1000, R.string.agent_cant_join_company_err);
                                            } else {
                                                showInstantMessage(1000, R.string.agent_company_joined);

                                                if (object.has("result"))
                                                    try {
                                                        // The company id for caching comes from the join
                                                        // response's result, not from the search row.
                                                        int joinedCompanyId = object.getJSONObject("result").getInt("company_id");
                                                        downloadCompany(joinedCompanyId);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                            }
                                            // After any OK response the button is disabled, so the
                                            // same row cannot send the join again.
                                            button.setEnabled(false);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (status == Status.S_UNAUTHORIZED) {
                                        showInstantMessage(1000, R.string.agent_action_not_allowed);
                                        // An unauthorized answer also disables the button, while a
                                        // connection error leaves it enabled for a retry.
                                        button.setEnabled(false);
                                    } else {
                                        showInstantMessage(1000, R.string.connection_error);
                                    }
                                });
                            })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }

        @Override
        public void onClick(View view) {
            // Dispatches by view id because one listener serves the header's clear button and
            // every row's preview and join buttons.
            int id = view.getId();
            if (id == R.id.clear) {
                // Clearing empties the field and runs an empty search, which wipes the results
                // through fetchMore's short-query path.
                EditText e = mLayout.findViewById(R.id.search_bar);
                e.setText("");
                adapter.setEmailOrPhone("");
                callbacks.hideSoftKeyboard();
            } else if (id == R.id.preview) {
                try {
                    // Opens the seller page for the company id stored in the row's JSON, found
                    // through the position tag.
                    callbacks.getRouter().open(SellerFragment.Companion.makePageRequest(
                            ((JSONObject) AgentSearchCompaniesPage.this.request.getData()
                                    .get(Integer.parseInt(view.getTag().toString())))
                                    .getInt("id"), null
                    ));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (id == R.id.add_existing_company) {
                int companyId;
                String companyName;
                try {
                    // A row whose tag, id or name cannot be read is ignored without any message.
                    JSONObject item = (JSONObject) AgentSearchCompaniesPage.this.request.getData().get(Integer.parseInt(view.getTag().toString()));
                    companyId = item.getInt("id");
                    companyName = item.getString("name");
                } catch (Exception ex) {
                    return;
                }
                joinConfirm(view, companyId, companyName);
            }
        }
    }
}
