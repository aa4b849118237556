/*
 * Image entry exposing an id, a URL, an equality check and errors, which are null by default.
 */
package ng.jiji.bl_entities.ad.image;

import java.util.List;

public interface IImageInfo {

    boolean equalsTo(IImageInfo that);

    String getImageUrl();

    long getId();

    default List<String> getErrors() {
        return null;
    }

}
