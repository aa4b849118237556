/*
 * Base for ad pools configured from JSON. A "period" type sets start and period for periodic
 * placement; any other config gets UNKNOWN with both at Integer.MAX_VALUE. Subclasses supply
 * download, readiness and cell binding, and prepareNextAd is the shared entry point that calls
 * download. The context is held weakly, so a pool does not keep it from being collected.
 */
package ng.jiji.app.monetize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public abstract class BaseAdPool {

    public enum AdPlacementMethod { PERIODIC, UNKNOWN };

    protected final WeakReference<Context> context;
    protected boolean isFinishing = false;
    protected String contentUrl;

    private final int start;
    private final int period;
    private final AdPlacementMethod placementMethod;

    /**
     * Zero means no deadline is set; declared volatile so a write on one thread is visible to
     * reads on others.
     */
    protected volatile long nextDownloadTime;
    private String slotId;
    private final String requiredflag;

    protected BaseAdPool(Context context, JSONObject json) {
        this.context = new WeakReference<>(context);
        if (json != null && !json.isNull("type") && "period".equals(JSON.optString(json, "type"))) {
            // A missing start or period in a period config also defaults to Integer.MAX_VALUE.
            this.start = json.optInt("start", Integer.MAX_VALUE);
            this.period = json.optInt("period", Integer.MAX_VALUE);
            this.placementMethod = AdPlacementMethod.PERIODIC;

        } else {
            this.start = Integer.MAX_VALUE;
            this.period = Integer.MAX_VALUE;
            this.placementMethod = AdPlacementMethod.UNKNOWN;
        }

        nextDownloadTime = 0;
        // Source defaults to "fb" when it is absent or when there is no JSON.
        slotId = json != null? JSON.optString(json, "source", "fb") : "fb";
        requiredflag = json == null? null : JSON.optString(json, "required_flag");
    }

    public void setIsFinishing(boolean isFinishing) {
        this.isFinishing = isFinishing;
    }

    public abstract View cellWithAd(View convertView, ViewGroup parent, LayoutInflater layoutInflater);

    protected abstract void download();
    protected abstract boolean isAdReady();

    /**
     * Downloads only when the pool is not finishing, no deadline is set, and either no ad is ready
     * or downloadAnyway is true; any non-zero nextDownloadTime blocks it, even one that has
     * expired.
     */
    public void prepareNextAd(boolean downloadAnyway) {
        if (isFinishing) {
            return;
        }

        if (!downloadAnyway && isAdReady()) {
            return;
        }

        if (nextDownloadTime != 0) {
            return;
        }

        download();
    }

    public int getStart() {
        return start;
    }

    public int getPeriod() {
        return period;
    }

    public String getSlotId() {
        return slotId;
    }

    public AdPlacementMethod getPlacementMethod() {
        return placementMethod;
    }

    public boolean hasRequiredFlag() {
        // Only a flag starting with "app_" counts as a required flag.
        return requiredflag != null && requiredflag.startsWith("app_");
    }

    public String getRequiredflag() {
        return requiredflag;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
