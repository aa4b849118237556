/*
 * Stores select and multi-select values in a flat map keyed by field name, keeping only each
 * value's name as a string. On reading, stored strings are wrapped in UnknownFieldValue because
 * the map holds no ids or labels. A multi-select read accepts a real list, a JSON array written as
 * a string, or one plain string.
 */
package ng.jiji.app.fields;

import com.annimon.stream.Stream;

import java.util.HashSet;
import java.util.Set;

import ng.jiji.app.fields.fields.MapSnapshotStream;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.bl_entities.fields.UnknownFieldValue;
import ng.jiji.utils.collections.Sets;
import ng.jiji.utils.json.IMap;
import ng.jiji.utils.json.IReadableList;

import org.json.JSONArray;

public class FiltersMapSnapshotStream extends MapSnapshotStream {

    public FiltersMapSnapshotStream(IMap snapshot) {
        super(snapshot);
    }

    @Override
    protected IFieldValue readSelectValue(IFieldParams params) {
        String value = snapshot.getString(params.getName());
        // A missing key gives null, not an empty value.
        return value == null ? null : new UnknownFieldValue(value);
    }

    @Override
    protected void writeSelectValue(IFieldParams params, IFieldValue value) {
        // A null value or an empty name removes the key, so a cleared select leaves no entry
        // behind.
        if (value == null || value.getName() == null || value.getName().isEmpty()){
            snapshot.remove(params.getName());
        } else {
            snapshot.put(params.getName(), value.getName());
        }
    }

    @Override
    protected Set<IFieldValue> readMultiSelectValue(IFieldParams params) {
        if (snapshot.has(params.getName())){
            IReadableList value = snapshot.getList(params.getName());
            // The entry isn't a list, so try reading it as a string.
            if (value == null) {
                String stringValue = snapshot.getString(params.getName());
                // E.g. the string ["a","b"] gives the set {a, b}. If parsing fails, the stack
                // trace is printed and the method falls through to the empty set.
                if (stringValue != null && stringValue.startsWith("[") && stringValue.endsWith("]")) {
                    try {
                        JSONArray list = new JSONArray(stringValue);
                        Set<IFieldValue> result = new HashSet<>();
                        for (int i = 0; i < list.length(); i++) {
                            result.add(new UnknownFieldValue(list.getString(i)));
                        }
                        return result;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (stringValue != null && !stringValue.isEmpty()){
                    // A single plain string such as "a" gives {a}, while an empty string gives an
                    // empty set.
                    return Sets.newHashSet(new IFieldValue[]{new UnknownFieldValue(stringValue)});
                }
            } else {
                // Each list element is cast to String, so a non-string element would throw
                // ClassCastException.
                return new HashSet<>(Stream.of(value.iterator())
                        .map(o -> (String)o)
                        .map(UnknownFieldValue::new)
                        .toList()
                );
            }
        }
        // Never returns null; an absent key gives an empty set.
        return new HashSet<>();
    }

    @Override
    protected void writeMultiSelectValue(IFieldParams params, Set<IFieldValue> value) {
        // An empty or null set removes the key. Otherwise the names are stored as a JSONArray in
        // the set's iteration order.
        if (value == null || value.isEmpty()) {
            snapshot.remove(params.getName());
        } else {
            JSONArray values = new JSONArray();
            for (IFieldValue v : value){
                values.put(v.getName());
            }
            snapshot.put(params.getName(), values);
        }
    }

}
