/*
 * Binds a company's ads to rows and colours each row's status line by its sync state. Each row is
 * filled by AgentAdvertItemHolder, and the adapter then chooses the status text and colour.
 */
package ng.jiji.app.pages.agent.company.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ng.jiji.agent.entities.AgentAd;
import ng.jiji.app.R;
import ng.jiji.app.views.adapters.BaseItemAdapter;
import ng.jiji.utils.json.JSON;

public class AgentAdsAdapter extends BaseItemAdapter<AgentAd, AgentAdvertItemHolder> {

    /**
     * Colours are read once here instead of on each bind.
     */
    private final int colorOnline;
    private final int colorOfflne;
    private final int colorError;
    private final int colorUpdated;

    AgentAdsAdapter(Context appContext, View.OnClickListener clickListener) {
        super(clickListener);
        colorOnline = appContext.getResources().getColor(R.color.primary50);
        colorOfflne = appContext.getResources().getColor(R.color.neutral50);
        colorError = appContext.getResources().getColor(R.color.error50);
        colorUpdated = appContext.getResources().getColor(R.color.secondary50);
    }

    @Override
    protected int getItemLayout(AgentAd item) {
        return AgentAdvertItemHolder.LAYOUT;
    }

    @Override
    protected AgentAdvertItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AgentAdvertItemHolder.LAYOUT) {
            return new AgentAdvertItemHolder(
                    inflate(AgentAdvertItemHolder.LAYOUT, parent),
                    listener
            );
        } else {
            return super.onCreateItemViewHolder(parent, viewType);
        }
    }

    @Override
    protected void onBindItemViewHolder(AgentAdvertItemHolder holder, int postion) {
        AgentAd item = getItemAt(postion);
        holder.fillAd(item);
        // A status of -1 marks a failed sync: the error text comes from lastError, then from the
        // "last_error" field in the ad data, then falls back to "Error".
        if (item.mStatus == -1) {
            holder.fillStatus(
                    item.lastError != null
                            ? item.lastError
                            : JSON.optString(item.data, "last_error", "Error"),
                    colorError
            );
        } else {
            // A server id above 0 means the ad is already published: status 1 shows the server's
            // own status text, and any other status means local changes are still waiting to be
            // sent. Remote id 0 marks an ad that has not been published yet.
            if (item.remoteId > 0) {
                if (item.mStatus == 1) {
                    String status_agent = JSON.optString(item.data, "status");
                    holder.fillStatus(status_agent, colorOnline);
                } else {
                    holder.fillStatus("Waiting for update", colorUpdated);
                }
            } else if (item.remoteId == 0) {
                holder.fillStatus("Waiting for publish", colorOfflne);
            }
        }
    }
}
