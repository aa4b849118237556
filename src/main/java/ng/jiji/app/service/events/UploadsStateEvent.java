/*
 * Event that pairs a page id with a snapshot of image upload states.
 */
package ng.jiji.app.service.events;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ng.jiji.app.net.requests.image.ImageUploadInfo;

public class UploadsStateEvent {
    private String pageId;
    private List<ImageUploadInfo> states;

    public UploadsStateEvent(String pageId, Collection<ImageUploadInfo> uploadsState) {
        this.pageId = pageId;
        // Copies into a new list, so later changes to the source collection don't alter the event;
        // a null collection throws here.
        this.states = new ArrayList<>(uploadsState);
    }

    public List<ImageUploadInfo> getUploadsState() {
        return states;
    }

    public String getPageId() {
        return this.pageId;
    }
}
