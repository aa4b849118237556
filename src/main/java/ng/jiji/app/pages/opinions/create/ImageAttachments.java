/*
 * Wraps a list of image attachments, each holding an upload id and a path. add replaces an earlier
 * entry with the same id, and remove drops one by id. The entries can be read by position,
 * iterated, or exported as a JSON array of URL strings.
 */
package ng.jiji.app.pages.opinions.create;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class ImageAttachments implements Iterable<ImageAttachment> {

    /**
     * Stored exactly as passed to the constructor, so add, remove and clear change the caller's
     * list, and that list must allow changes.
     */
    private List<ImageAttachment> attachments;

    public ImageAttachments(List<ImageAttachment> attachments) {
        this.attachments = attachments;
    }

    public JSONArray getImageUrls() {
        JSONArray array = new JSONArray();
        for (ImageAttachment ia : attachments) {
            try {
                String path = ia.getPath();
                if (!path.startsWith("http") && !path.startsWith("file"))
                    path = "file://" + path;
                array.put(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    public int count() {
        return attachments.size();
    }

    public ImageAttachment get(int index) {
        return attachments.get(index);
    }

    /**
     * Any entry with this id is removed first, then the new one is appended, so a re-added id
     * moves to the end of the list.
     */
    public void add(long uploadId, String imagePath) {
        findAndRemove(uploadId);
        attachments.add(new ImageAttachment(uploadId, imagePath));
    }

    public boolean remove(long uploadId) {
        return findAndRemove(uploadId);
    }

    /**
     * Scans from the last index down and removes only the first match it finds, which is the last
     * matching entry. Returns false when no entry has the id.
     */
    private boolean findAndRemove(final long uploadId) {
        for (int i = attachments.size() - 1; i >= 0; --i) {
            if (attachments.get(i).getId() == uploadId) {
                attachments.remove(i);
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Iterator<ImageAttachment> iterator() {
        // Reads the backing list on each call, so size changes between calls show up at once. next
        // simply indexes one step forward.
        return new Iterator<ImageAttachment>() {
            int currentIndex = -1;

            public boolean hasNext() {
                return attachments.size() > currentIndex+1;
            }

            @Override
            public ImageAttachment next() {
                currentIndex += 1;
                return attachments.get(currentIndex);
            }
        };
    }

    public void clear() {
        attachments.clear();
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<ImageAttachment> getAttachments() {
        return attachments;
    }
}
