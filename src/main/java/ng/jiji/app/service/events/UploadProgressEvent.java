/*
 * Immutable event carrying the upload info of one image, read back through getInfo().
 */
package ng.jiji.app.service.events;

import ng.jiji.app.net.requests.image.IImageUploadInfo;

public final class UploadProgressEvent {
    private final IImageUploadInfo info;

    public UploadProgressEvent(IImageUploadInfo info) {
        this.info = info;
    }

    public IImageUploadInfo getInfo() {
        return info;
    }
}
