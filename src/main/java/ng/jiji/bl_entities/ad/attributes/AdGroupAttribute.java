/*
 * Attribute that carries a list of ordered string-to-string maps, one per child entry. The main
 * constructor keeps the caller's list itself, while the copy constructor builds a new list of new
 * maps, so edits to a copy's maps do not reach the source.
 */
package ng.jiji.bl_entities.ad.attributes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AdGroupAttribute extends AdAttribute {

    private final List<LinkedHashMap<String, String>> childValues;

    public AdGroupAttribute(final String name, final String unit, final String type, final String dataType, final List<LinkedHashMap<String, String>> childValues) {
        super(name, unit, 0, type, dataType);
        this.childValues = childValues;
    }

    public AdGroupAttribute(final AdGroupAttribute src) {
        super(src);
        childValues = new ArrayList<>(src.childValues.size());
        for (LinkedHashMap<String, String> map : src.childValues) {
            childValues.add(new LinkedHashMap<>(map));
        }
    }

    public List<LinkedHashMap<String, String>> getChildValues() {
        return childValues;
    }
}
