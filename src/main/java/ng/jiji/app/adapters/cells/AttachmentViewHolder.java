/*
 * Tracks one image attachment cell: it shows the image, shows an upload progress ring while the
 * attachment has no positive id, and holds a sort order. It is not a RecyclerView holder; it
 * stores itself as the view's tag. setUploaded records the server id, updateProgress drives the
 * ring, and compareTo sorts holders by order.
 */
package ng.jiji.app.adapters.cells;

import android.view.View;
import android.widget.ImageView;

import ng.jiji.app.R;
import ng.jiji.app.pages.opinions.create.ImageAttachment;
import ng.jiji.app.utils.ImageViewExtKt;
import ng.jiji.app.views.progress.RoundProgressBar;

public class AttachmentViewHolder implements Comparable<AttachmentViewHolder> {
	public static final int LAYOUT = R.layout.block_item_attachment;

	public View itemView;
	public ImageView imageView;
	private RoundProgressBar progressBar;

	/**
	 * Set by fill. Until then canBeCancelled returns false, and setUploaded's NullPointerException
	 * is caught and printed.
	 */
	public ImageAttachment attachment;

	/**
	 * Sort key read by compareTo and set by setOrdered.
	 */
	public int order;

	public AttachmentViewHolder(View itemView, View.OnClickListener clickListener) {
		this.itemView = itemView;
		itemView.setTag(this);
		itemView.setOnClickListener(clickListener);
		imageView = itemView.findViewById(R.id.pendingImage);
		progressBar = itemView.findViewById(R.id.progressBar);
		progressBar.setChatAttachmentText(false);
	}

	public void fill(ImageAttachment attachment) {
		this.attachment = attachment;

		final String path = attachment.getPath();

		ImageViewExtKt.loadImage(imageView, path);

		// An id of zero or less means the image is not uploaded yet, so the ring resets to 0 and
		// is shown.
		if (this.attachment.getId() <= 0) {
			progressBar.setProgress(0);
			progressBar.setVisibility(View.VISIBLE);
		}
		else {
			progressBar.setVisibility(View.GONE);
		}
	}

	private int getDimenSize(int res) {
		return itemView.getResources().getDimensionPixelSize(res);
	}

	public void setOrdered(int index) {
		this.order = index;
	}

	public void setUploaded(long imageId) {
		try {
			attachment.setId(imageId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void updateProgress(int value, int maxValue) {
		// A maxValue of 0 hides the ring and returns before the division below.
		if(maxValue == 0){
			progressBar.setVisibility(View.GONE);
			return;
		}
		if (progressBar.getVisibility() != View.VISIBLE) {
			progressBar.setVisibility(View.VISIBLE);
		}
		// At 100 of 100 the ring animates to full and hides after 1000 ms; at 40 of 100 it
		// animates to 0.4.
		if (value >= maxValue) {
			progressBar.setProgressAnimated(1);
			progressBar.postDelayed(() -> {
				progressBar.setVisibility(View.GONE);
			}, 1000);
		}
		else {
			progressBar.setProgressAnimated((float)value / maxValue);
		}
	}

	public boolean canBeCancelled() {
		// True only when the attachment exists and has not yet received a positive id.
		return attachment != null && attachment.getId() <= 0;
	}

	@Override
	public int compareTo(AttachmentViewHolder another) {
		// Sorts ascending by order; comparing order 2 with order 5 gives -1.
		return order > another.order ? 1 : -1;
	}
}
