/*
 * Static factories for parsers of ad items, editable ad items and ad contact views, each list
 * parser wrapping a single item parser. Every call reads the currency symbol, and for ad items the
 * user id, from global app state at that moment. A parser made before those values change keeps
 * the values it was given.
 */
package ng.jiji.app.managers;

import ng.jiji.app.JijiApp;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.ad.AdItemParser;
import ng.jiji.bl_entities.ad.parsers.IItemStream;
import ng.jiji.bl_entities.ad.parsers.IListParser;
import ng.jiji.bl_entities.ad.parsers.ListParser;
import ng.jiji.bl_entities.ad_editable.AdEditableItem;
import ng.jiji.bl_entities.ad_editable.AdEditableItemParser;
import ng.jiji.bl_entities.ad_visited.AdContactViewItem;
import ng.jiji.bl_entities.ad_visited.AdContactViewItemParser;

public class Parsers {

    public static IItemStream<AdItem> forAdItem() {
        return new AdItemParser(getCurrencySign(), getUserId());
    }

    public static IListParser<AdItem> forAdList() {
        AdItemParser parser = new AdItemParser(getCurrencySign(), getUserId());
        // The same parser object is passed as both ListParser arguments.
        return new ListParser<>(parser, parser);
    }

    public static IItemStream<AdEditableItem> forEditableAdItem() {
        return new AdEditableItemParser(JijiApp.app().getApplicationContext(), getCurrencySign());
    }

    public static IListParser<AdEditableItem> forEditableAdList() {
        AdEditableItemParser parser = new AdEditableItemParser(JijiApp.app().getApplicationContext(), getCurrencySign());
        return new ListParser<>(parser, parser);
    }

    public static IListParser<AdContactViewItem> forAdContactViewsList() {
        AdContactViewItemParser parser = new AdContactViewItemParser(getCurrencySign());
        return new ListParser<>(parser, parser);
    }

    /**
     * Relies on JijiApp.app() being set up, as does the context lookup for editable parsers.
     */
    private static String getCurrencySign() {
        return JijiApp.app().configProvider.getPrefs().getCurrencySymbol();
    }

    /**
     * Silences the deprecation warning raised by this lookup.
     */
    @SuppressWarnings("deprecation")
    private static int getUserId() {
        return ProfileManager.instance.getUserId();
    }
}
