/*
 * Holds the extend-search item built by ExtendItemParser: a title, a URL, an ad count and a
 * confirmation flag. The flag is the only field that can change after construction.
 */
package ng.jiji.bl_entities.ad_list;

import ng.jiji.bl_entities.list_item.IListItem;

public class SearchExtendInfo implements IListItem {

    private final int extendAds;

    private final String extendUrl;

    private final String title;
    private boolean confirmNeededToExtend;



    public SearchExtendInfo(String title, String url, int noOfAds, boolean confirmNeeded){
        this.title = title;
        this.extendAds = noOfAds;
        extendUrl = url;
        confirmNeededToExtend = confirmNeeded;
    }

    public String getTitle() {
        return title;
    }

    public int getExtendAdsCount(){
        return extendAds;
    }

    public String getExtendUrl(){
        return extendUrl;
    }

    public boolean isConfirmNeededToExtend(){
        return confirmNeededToExtend;
    }

    /**
     * The change is one-way: the flag can be cleared, but never set back to true on this instance.
     */
    public void setExtendConfirmed(){
        confirmNeededToExtend = false;
    }
}
