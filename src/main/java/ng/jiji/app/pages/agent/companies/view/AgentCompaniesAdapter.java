/*
 * Adapter that draws every company item with AgentCompanyViewHolder and gives each holder the
 * page's click listener. Layouts other than the company row fall back to the base adapter.
 */
package ng.jiji.app.pages.agent.companies.view;

import android.view.View;
import android.view.ViewGroup;

import ng.jiji.agent.entities.Company;
import ng.jiji.app.views.adapters.BaseItemAdapter;

class AgentCompaniesAdapter extends BaseItemAdapter<Company, AgentCompanyViewHolder> {

    AgentCompaniesAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    protected AgentCompanyViewHolder onCreateItemViewHolder(ViewGroup parent, int layout) {
        // getItemLayout maps every company to this layout. Other layout ids, such as headers, are
        // built by the base class.
        if (layout == AgentCompanyViewHolder.LAYOUT) {
            View itemView = inflate(layout, parent);
            return new AgentCompanyViewHolder(itemView, listener);
        }
        return super.onCreateItemViewHolder(parent, layout);
    }

    @Override
    protected void onBindItemViewHolder(AgentCompanyViewHolder holder, int position) {
        holder.fill(getItemAt(position));
    }

    @Override
    protected int getItemLayout(Company item) {
        return AgentCompanyViewHolder.LAYOUT;
    }

}
