/*
 * Row holder for one company. fill stores the company as the row's tag, which the page's click
 * handler reads, and writes the discount, name with a joined icon, creation date, status, phone
 * and avatar. The status is chosen from the upload status and real id, while the phone and image
 * come from the company's raw JSON data.
 */
package ng.jiji.app.pages.agent.companies.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.agent.entities.Company;
import ng.jiji.app.R;
import ng.jiji.app.utils.ImageViewExtKt;
import ng.jiji.imageloader.ImageLoadConfig;
import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

class AgentCompanyViewHolder extends RecyclerView.ViewHolder {

    public static final int LAYOUT = R.layout.item_agent_company_list;

    private final TextView discountView;
    private final TextView phoneView;
    private final TextView titleView;
    private final ImageView imageView;
    private final TextView statusView;
    private final TextView dateView;

    AgentCompanyViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);

        discountView = itemView.findViewById(R.id.discount);
        phoneView = itemView.findViewById(R.id.adPhone);
        titleView = itemView.findViewById(R.id.adTitle);
        imageView = itemView.findViewById(R.id.adImage);
        statusView = itemView.findViewById(R.id.adStatus);
        dateView = itemView.findViewById(R.id.adDate);

        itemView.setOnClickListener(listener);
    }

    public void fill(Company company) {
        itemView.setTag(company);
        JSONObject json = company.getData();

        // Rows without a discount hide the badge entirely.
        if (company.hasDiscount()) {
            discountView.setVisibility(View.VISIBLE);
            discountView.setText(company.getDiscountPercentText());
        } else {
            discountView.setVisibility(View.GONE);
        }

        titleView.setText(company.name());
        // Joined companies get a left icon, and 0 clears any icon left over from a recycled row.
        titleView.setCompoundDrawablesWithIntrinsicBounds(company.isJoined() ? R.drawable.join : 0, 0, 0, 0);

        dateView.setText(company.getDateCreated());

        // -1: upload failed; 1: uploaded and synced
        if (company.getStatus() == -1) {
            String err = company.getLastError();
            // This fallback text is used when no error message is stored.
            if (err == null) err = "Upload error";
            statusView.setText(err);
        } else if (company.getRealId() > 0) {
            if (company.getStatus() == 1) {
                if (company.isActivated()) {
                    statusView.setText(R.string.activated);
                } else {
                    statusView.setText(company.getSMSStatus());
                }
            } else {
                statusView.setText(R.string.waiting_for_update);
            }
        } else if (company.getRealId() == 0) {
            statusView.setText(R.string.not_uploaded_yet);
        }

        phoneView.setText(JSON.optString(json, "phone"));

        String imageUrl = null;
        // The URL is read only when "image" is present and not JSON null. Otherwise imageUrl stays
        // null and the default avatar is set.
        if (!json.isNull("image")) {
            imageUrl = JSON.optString(json.optJSONObject("image"), "url");
        }
        if (imageUrl != null) {
            // The image is scaled center-inside, with the avatar as placeholder while loading.
            ImageViewExtKt.loadImage(
                    imageView, imageUrl,
                    new ImageLoadConfig()
                        .scale(ImageView.ScaleType.CENTER_INSIDE)
                        .placeholder(R.drawable.ic_avatar, ImageView.ScaleType.CENTER_INSIDE)
            );
        } else {
            imageView.setImageResource(R.drawable.ic_avatar);
        }
    }
}
