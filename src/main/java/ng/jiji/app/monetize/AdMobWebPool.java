/*
 * Serves Ad Manager banner views for list cells instead of queued native ads. Each cellWithAd call
 * returns a view and starts a new load on it, so download does nothing and isAdReady always
 * returns true. The unit id and an optional width and height come from the JSON config; a custom
 * size is offered together with the standard banner.
 */
package ng.jiji.app.monetize;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import ng.jiji.app.R;

import org.json.JSONObject;

public class AdMobWebPool extends BaseAdPool {

    private String mUnitId;
    /**
     * Stays the standard banner unless both width and height are positive and differ from it.
     */
    private AdSize adSize = AdSize.BANNER;

    AdMobWebPool(Context context, JSONObject json) {
        super(context, json);
        try {
            mUnitId = json.getString("id");

            int width = json.optInt("width");
            int height = json.optInt("height");

            if (width > 0 && height > 0) {
                if (width == AdSize.BANNER.getWidth() && height == AdSize.BANNER.getHeight()) {
                    adSize = AdSize.BANNER;
                } else {
                    adSize = new AdSize(width, height);
                }
            }
        } catch (Exception e) {
            // A missing or bad unit id falls back to a placeholder unit id.
            mUnitId = "ca-app-pub-0000000000000000/0000000000";
        }
    }

    @Override
    public View cellWithAd(View convertView, ViewGroup parent, LayoutInflater layoutInflater) {
        // Returns null once the context has been collected.
        Context context = this.context.get();
        if (context == null) {
            return null;
        }

        AdManagerAdView adView;

        Object tag = parent.getTag(R.id.unit_id);

        // Reuse needs the parent to carry this pool's unit id as its unit_id tag and the recycled
        // view to be an AdManagerAdView; this method writes that tag only on the reuse path.
        boolean canUseThisCell = mUnitId.equals(tag);
        if (canUseThisCell && convertView instanceof AdManagerAdView) {
            adView = (AdManagerAdView) convertView;
            parent.setTag(R.id.unit_id, mUnitId);
        } else {
            adView = new AdManagerAdView(context);
            adView.setBackgroundResource(0);
            adView.setAdUnitId(mUnitId);
            // A non-banner size is offered with the banner as a second size.
            if (adSize != null && !AdSize.BANNER.equals(adSize)) {
                adView.setAdSizes(adSize, AdSize.BANNER);
            } else {
                adView.setAdSizes(AdSize.BANNER);
            }

            // Centred, full-width layout params are set only for RelativeLayout and FrameLayout
            // parents.
            if (parent instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                adView.setLayoutParams(layoutParams);

            } else if (parent instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                adView.setLayoutParams(layoutParams);
            }
        }

        // A new request is loaded on every call, reused views included.
        adView.loadAd(new AdManagerAdRequest.Builder().build());

        return adView;
    }

    @Override
    protected void download() {
    }

    @Override
    protected boolean isAdReady() {
        return true;
    }

}
