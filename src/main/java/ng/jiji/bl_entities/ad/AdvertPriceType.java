/*
 * Lists the price type labels and decides from an integer price type code whether a price amount
 * is required.
 */
package ng.jiji.bl_entities.ad;

/**
 * тип ценника.
 */
public final class AdvertPriceType {

    public static final int DEFAULT_AMOUNT = 0;

    public static final String AMOUNT = "Amount";
    public static final String FREE = "Free";
    public static final String SWAP = "Swap";
    public static final String CONTACT_FOR_PRICE = "Contact for price";
    public static final String NEGOTIABLE = "Negotiable";

    public static boolean isPriceRequired(int priceType) {
        // Only codes 0 and 1 require a price; every other code returns false.
        return priceType == AdvertPriceType.DEFAULT_AMOUNT || priceType == 1;
    }
}
