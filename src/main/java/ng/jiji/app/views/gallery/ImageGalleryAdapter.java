/*
 * Feeds a looping image pager. An optional video preview and the image URLs become AdImageInfo
 * items, and the adapter reports a huge item count so the list can scroll in both directions.
 * Adapter positions map back onto item indices modulo the item count, counting from a midpoint
 * position, and a single item turns the looping off. Taps report the item index, not the adapter
 * position, to the listener.
 */
package ng.jiji.app.views.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.utils.ImageViewExtKt;
import ng.jiji.bl_entities.ad.Ad;
import ng.jiji.bl_entities.ad.image.AdImageInfo;
import ng.jiji.imageloader.ImageLoadConfig;

@Deprecated
public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ImageGalleryViewHolder> {
    /**
     * Never empty after construction, because getImageIndex divides by its size.
     */
    private final ArrayList<AdImageInfo> items = new ArrayList<>();
    /**
     * Midpoint of the virtual range (1073741823) maps to index 0, so the user can scroll back as
     * far as forward.
     */
    private int firstElementPosition = Integer.MAX_VALUE / 2;
    private int count = Integer.MAX_VALUE;
    private final OnClickListener listener;

    public ImageGalleryAdapter(final List<String> srcImages, final Ad.Video video, final OnClickListener listener) {
        // The video preview, when present, goes first and becomes index 0.
        if (video != null) {
            items.add(new AdImageInfo(video.getPreview(), video.getId(), video.isFbVideo()));
        }
        for (String item : srcImages) {
            items.add(new AdImageInfo(item));
        }

        this.listener = listener;
        // With no video and no images, one placeholder with a null URL is shown.
        if (items.isEmpty()) {
            items.add(new AdImageInfo((String) null));
        }
        // One item gets a single real position, with no looping.
        if (items.size() == 1) {
            count = 1;
            firstElementPosition = 0;
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @NonNull
    @Override
    public ImageGalleryViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
        final View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.page_item_ad_gallery, viewGroup, false);
        return new ImageGalleryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageGalleryViewHolder imageGalleryViewHolder, final int position) {
        final int imageIndex = getImageIndex(position);
        imageGalleryViewHolder.bind(imageIndex, items.get(imageIndex));
    }

    public int getImageIndex(int position) {
        // Example with 3 items: position 1073741823 gives 0, 1073741822 gives (-1+3)%3 = 2, and
        // 1073741826 gives 0 again.
        int idx = (position - firstElementPosition + items.size()) % items.size();
        // Positions more than one cycle below the midpoint leave a negative remainder, which is
        // shifted back into range. For example, 4 items at position 0 give -3, corrected to 1.
        if (idx < 0) {
            idx = idx + items.size();
        }
        return idx;
    }

    /**
     * Converts an item index to its adapter position in the first cycle from the midpoint, the
     * inverse of getImageIndex there.
     */
    public int getAdapterPosition(int position) {
        return position + firstElementPosition;
    }

    public interface OnClickListener {
        void onImageClick(int position);
    }

    class ImageGalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView imageViewPlay;

        ImageGalleryViewHolder(@NonNull final View itemView) {
            super(itemView);
            imageView   = itemView.findViewById(R.id.imageView);
            imageViewPlay = itemView.findViewById(R.id.iv_play);
            imageView.setOnClickListener(v -> {
                // NO_POSITION is returned while the holder has no current position, such as during
                // a layout change; such taps are dropped.
                int itemPosition = getAbsoluteAdapterPosition();
                if (itemPosition != RecyclerView.NO_POSITION) {
                    int imgIndex = getImageIndex(itemPosition);
                    listener.onImageClick(imgIndex);
                }
            });
        }

        void bind(final int imageIndex, @NonNull final AdImageInfo imageInfo){
            itemView.setTag(imageIndex);
            ImageViewExtKt.loadImage(imageView, imageInfo.imageUrl, new ImageLoadConfig().crossFade(false));
            // Only the entry built from the video carries a videoId, so the play icon marks the
            // video preview.
            if (imageInfo.videoId == null) {
                imageViewPlay.setVisibility(View.GONE);
            } else {
                imageViewPlay.setVisibility(View.VISIBLE);
            }
        }
    }
}
