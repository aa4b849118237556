package ng.jiji.bl_entities.ad.parsers;

/** Parser, but in both directions */
public interface IItemStream<Item>
    extends IItemParser<Item>, IItemSerializer<Item>
{

    /**
     * Null unless an implementation names its item type.
     */
    default  String getItemType() {
        return null;
    }
}
