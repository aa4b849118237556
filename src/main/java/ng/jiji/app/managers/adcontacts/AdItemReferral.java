/*
 * Lists the places an ad item can be reached from, each tied to the text label that getName
 * returns as the referral source for contact events.
 */
package ng.jiji.app.managers.adcontacts;

public enum  AdItemReferral {

    ADS_LIST("adslist"),
    SEARCH("search"),
    FILTERS("filters"),
    LANDING("landing"),
    DIRECT("direct"),
    NOTIFICATIONS("notifications"),
    MY_ADS("myads"),
    SIMILAR("similar"),
    TRENDING("trending"),
    CHAT("chat"),
    SELLER("seller"),
    FAV("fav"),
    DELIVERY("delivery"),
    PRESENTATION("demo"),
    POSTAD("postad"),
    DYNAMIC("dynamic"),
    SUBSCRIPTIONS("subscriptions"),
    HISTORY("history"),
    AGENT("agent"),
    INSTALL("install_link");

    /**
     * Label used as the referral source; it can differ from the constant name, e.g. PRESENTATION
     * gives "demo" and INSTALL gives "install_link".
     */
    private final String name;

    AdItemReferral(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
