/*
 * Reads the partner id, the auth token and the test or production base URLs from string resources
 * in the calling app's package. Those resources are named partner_id, test_url, prod_url,
 * test_lambda_url, prod_lambda_url and auth_token. The Environment given at construction picks one
 * URL pair, and endpoint URLs are then built by appending a fixed path to the chosen lambda URL.
 * Only the callback URL can change later. Equality and hash code use only the auth token and the
 * header map.
 */
package com.melvadex.libsmileid.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains Auth processing data
 */
public class SIDNetData {
    public enum Environment {
        TEST,
        PROD,
    }

    private String callBackUrl;
    private final String authUrl;
    private final String partnerId;

    private final String partnerUrl;
    private final String lambdaUrl;
    private final String authToken;
    private final Environment environment;
    private final Map<String, String> authRequestHeader = new HashMap<>();

    /**
     * Builds the urls from the app's string resources.
     *
     * @param context the context used to look up the resources
     * @param environment the environment selecting the test or prod urls
     */
    public SIDNetData(Context context,Environment environment) {
        this.environment = environment;
        /**
         *  1. Get the partner ID
         *  e.g. 000 gives the auth path api/v3/000/auth_smile/
         */
        int resId = context.getResources().getIdentifier("partner_id", "string", context.getPackageName());
        // getIdentifier returns 0 when no such string exists, and getString(0) then throws
        // Resources.NotFoundException, so each of these resources must be defined.
        this.partnerId = context.getString(resId);
        this.authUrl = "api/v3/" + partnerId + "/auth_smile/";

        /**
         * Get the TEST partnerUrl
         */
        resId = context.getResources().getIdentifier("test_url", "string", context.getPackageName());
        String testPartnerUrl = context.getString(resId);

        /**
         * Get the PROD partnerUrl
         */
        resId = context.getResources().getIdentifier("prod_url", "string", context.getPackageName());
        String prodPartnerUrl = context.getString(resId);

        resId = context.getResources().getIdentifier("test_lambda_url", "string", context.getPackageName());
        String testLambdaUrl = context.getString(resId);

        resId = context.getResources().getIdentifier("prod_lambda_url", "string", context.getPackageName());
        String prodLambdaUrl = context.getString(resId);


        // TEST picks the test URLs; any other value, PROD or null, picks the prod ones.
        this.partnerUrl = environment == Environment.TEST ? testPartnerUrl : prodPartnerUrl;
        this.lambdaUrl = environment == Environment.TEST ? testLambdaUrl : prodLambdaUrl;
        resId = context.getResources().getIdentifier("auth_token", "string", context.getPackageName());
        this.authToken = context.getString(resId);
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public String getPartnerUrl() {
        return partnerUrl;
    }

    /**
     * Both port getters return fixed strings that are not read from resources.
     */
    public String getPartnerPort() {
        // TODO: get value from config/secret
        return "8080";
    }

    public String getLambdaUrl() {
        return lambdaUrl;
    }

    public String getSidPort() {
        return "8443";
    }

    /**
     * Plain concatenation with no separator, so the lambda URL must end with '/', e.g. a base
     * ending in 'v1/' gives 'v1/job_status'.
     */
    public String getJobStatusUrl() {
        return  lambdaUrl+"job_status";
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public boolean isProduction(){
        return environment == Environment.PROD;
    }
    /**
     * Gets the sid address.
     *
     * @return the sid address
     */
    public String getSidAddress() {
        return null;
    }

    /**
     * Returns the live map, which starts empty; headers added to it take part in equals and
     * hashCode.
     */
    public Map<String, String> getAuthHeaders() {
        return authRequestHeader;
    }

    public String getIdVerificationUrl() {
        return lambdaUrl + "id_verification";
    }

    public String getIdValidationUrl() {
        return lambdaUrl + "services";
    }

    /**
     * The only setting that can change after construction; it stays null until set.
     */
    public void setCallBackUrl(String callBackUrl){
        this.callBackUrl = callBackUrl;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    /**
     * Two instances with the same token and headers are equal even when their URLs, partner id or
     * environment differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SIDNetData neoNetData = (SIDNetData) o;
        if (authToken != null ? !authToken.equals(neoNetData.authToken) : neoNetData.authToken != null)
            return false;
        return authRequestHeader != null ? authRequestHeader.equals(neoNetData.authRequestHeader) : neoNetData.authRequestHeader == null;
    }

    @Override
    public int hashCode() {
        int result = authToken != null ? authToken.hashCode() : 0;
        result = 31 * result + (authRequestHeader != null ? authRequestHeader.hashCode() : 0);
        return result;
    }
}
