/*
 * Bundles one SIDUserIdInfo and one PartnerParams, both created empty, and lets another instance's
 * parts replace them. copy() takes only the parts whose isSet() reports a change, and takes them
 * by reference, so both instances then share those objects.
 */
package com.melvadex.libsmileid.model;

import com.melvadex.libsmileid.utils.SIDLog;

/**
 * Encapsulates other added Smile data
 */
public class SIDMetadata {
  private SIDUserIdInfo sidUserIdInfo;
  private PartnerParams partnerParams;

  public SIDMetadata() {
    try{
      sidUserIdInfo = new SIDUserIdInfo();
      partnerParams = new PartnerParams();
    }catch (Exception e){
      e.printStackTrace();
      SIDLog.e("SIDMetadata",e.getMessage());
    }
  }

    public SIDUserIdInfo getSidUserIdInfo() {
        return sidUserIdInfo;
    }

    public PartnerParams getPartnerParams() {
        return partnerParams;
    }

    public void copy(SIDMetadata copy) {
       if(copy.partnerParams.isSet()){
           partnerParams = copy.partnerParams;
       }

       if(copy.sidUserIdInfo.isSet()){
           sidUserIdInfo = copy.sidUserIdInfo;
       }
     

    }

    public boolean hasValueSet() {
      return partnerParams.isSet() || sidUserIdInfo.isSet();
    }
}
