/*
 * Holds one picked image. path is fixed, while id is mutable so the upload result can be written
 * into the same object.
 */
package ng.jiji.app.pages.opinions.create;

/**
 * One image attached to an opinion: its local path or url, and its upload id, which stays zero or
 * less until the upload has finished.
 */
public class ImageAttachment {

    private long id;
    private final String path;

    public ImageAttachment(long id, String path) {
        this.id = id;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }
}
