/*
 * Parses a JSON list into ads while dropping any ad whose id was already seen. An id counts as
 * seen if it was among the seed ids given to the constructor, or came earlier in this or any
 * previous parseList call on the same instance.
 */
package ng.jiji.bl_entities.ad_list;

import com.annimon.stream.Stream;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.ad.parsers.IItemStream;
import ng.jiji.bl_entities.ad.parsers.ListParser;

import org.json.JSONObject;

public class UniqueAdItemListParser extends ListParser<AdItem> {

    private final Set<Long> uniqueIds = new HashSet<>();

    public UniqueAdItemListParser(Collection<Long> ids, IItemStream<? extends AdItem> itemParser){
        super(itemParser, itemParser);
        if(ids != null)
            uniqueIds.addAll(ids);
    }

    @Override
    public void parseList(List<? extends JSONObject> jsonList, List<? super AdItem> dest) {
        Stream.of(jsonList)
                .map(json->{
                    AdItem item = itemParser.parseItem(json);
                    // Set.add returns false for a repeated id, so ids 5, 7, 5 add only the first
                    // two items; a null parse result is also dropped.
                    return (item!=null && uniqueIds.add(item.getId())) ? item : null;
                })
                .withoutNulls()
                .forEach(dest::add);
    }
}
