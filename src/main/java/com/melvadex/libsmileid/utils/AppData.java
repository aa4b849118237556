/*
 * Keeps the SDK's state in the app's private SharedPreferences file, which is named after the
 * package, through one lazily created instance. Typed getters and setters wrap a few private
 * helpers: reads take a default from the caller, and writes go through an editor that is applied
 * asynchronously. Per-tag values use format-string keys with the tag filled in. The tag list and
 * the upload queue are string sets that are copied, changed and written back whole. Job configs
 * and the queue config are stored as Gson JSON, and consent lists are stored as a list's toString
 * text. Reference IDs are built from the stored device and client IDs plus a tag.
 */
package com.melvadex.libsmileid.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvadex.java.network.SIDResponse;
import com.melvadex.libsmileid.core.SIDConfig;
import com.melvadex.libsmileid.core.SIDConfigCache;
import com.melvadex.libsmileid.core.SIFileManager;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.model.SIDNetData;
import com.melvadex.libsmileid.net.model.JsonResponse;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * Every accessor reads or writes the single SharedPreferences handle below, so all callers see the
 * same stored values.
 */
public class AppData {
    /**
     * Created on the first getInstance call and kept from then on; a Context passed to later calls
     * is not used.
     */
    private static AppData INSTANCE;
    private static final String KEY_LAST_ENROLL_JOB_ID = "last_enroll_job_id";
    private static final String KEY_JOB_ID = "job_id";
    /**
     * The %s is replaced by the tag, so tag "abc" is stored under the key job_id_abc.
     */
    private static final String KEY_JOB_ID_FOR_TAG = "job_id_%s";

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_ID_FOR_TAG = "user_id_%s";
    private static final String KEY_SMILE_CLIENT_ID = "smile_client_id";
    private static final String KEY_DEVICE_ID = "key_device_id";
    private static final String KEY_CLIENT_ID = "key_client_id";
    private static final String KEY_REFERENCE_ID = "key_ref_id";
    private static final String KEY_USER_TAG = "com.melvadex.libsmileid.utils.KEY_USER_TAG";
    private static final String KEY_COUNTRY_CODE = "countryCode";
    private static final String KEY_COUNTRY_NAME = "countryName";
    private static final String KEY_SELECTED_ID_TYPE = "id_type";
    private static final String KEY_CURRENT_IDENTIFIER = "com.melvadex.libsmileid.utils.KEY_CURRENT_IDENTIFIER";
    private static final String KEY_USER_LOCATION_COUNTRY = "userLocation";

    //For user Details
    private static final String KEY_USER_PHONE_NUMBER = "userPhoneNumber";
    private static final String KEY_USER_NAME = "userName";

    private static final String KEY_IS_VERIFY_PROCESS = "isVerified";
    private static final String KEY_IS_ENROLLMENT_COMPLETED = "isEnrollmentCompleted";

    private static final String KEY_FB_USER_ID = "fbUserId";
    private static final String KEY_FB_USER_FIRST_NAME = "fbFirstName";
    private static final String KEY_FB_USER_LAST_NAME = "fbLastName";
    private static final String KEY_FB_USER_GENDER = "fbGender";
    private static final String KEY_FB_USER_EMAIL = "fbPhoneNo";

    private static final String KEY_IS_FB_LOGGED_IN = "isFbLoggedIn";
    private static final String KEY_IS_OPT_LOGGED_IN = "isOptLoggedIn";

    /**
     * Used as a format string by the ForTag accessors, and as the literal key by setIsIDPresent
     * and getIsIDPresent.
     */
    private static final String KEY_IS_ID_PRESENT = "id_present_%s";

    /**
     * getCurrentJobType returns JOB_TYPE_AUTH when no job type has been stored.
     */
    public static final int JOB_TYPE_AUTH = 0;
    public static final int JOB_TYPE_ENROLL = 1;

    public static final String KEY_SDK_ENV = "KEY_SDK_ENV";

    private static final String KEY_ID_TAKEN = "com.melvadex.libsmileid.utils.KEY_ID_TAKEN_%s";

    /**
     * Holds the raw JSON text of a job response, one entry per tag.
     */
    public static final String KEY_AUTH_SMILE_RESPONSE = "com.melvadex.libsmileid.utils.KEY_AUTH_SMILE_RESPONSE_TAG_%s";
    private static final String KEY_CURRENT_JOB_TYPE = "com.melvadex.libsmileid.utils.KEY_CURRENT_JOB_TYPE";
    private static final String KEY_PACKAGE_INFORMATION = "com.melvadex.libsmileid.utils.KEY_SI_PACKAGE_INFORMATION";
    public static final String KEY_TAG_LIST = "com.melvadex.libsmileid.utils.KEY_TAG_LIST";
    private static final String KEY_UPLOAD_COMPLETE = "com.melvadex.libsmileid.utils.KEY_UPLOAD_COMPLETE";
    public static final String KEY_UPLOAD_COMPLETE_TAG = "com.melvadex.libsmileid.utils.KEY_UPLOAD_COMPLETE_TAG_%s";
    private static final String KEY_USED_CONFIG_LIST = "com.melvadex.libsmileid.utils.KEY_USED_CONFIG_LIST";
    private static final String KEY_LAST_USED_QUEUE_CONFIG = "com.melvadex.libsmileid.utils.KEY_LAST_USED_QUEUE_CONFIG";
    private static final String KEY_TAG_QUEUE = "com.melvadex.libsmileid.utils.KEY_TAG_QUEUE";
    private static final String KEY_SI_FOLDER_CLEARED = "com.melvadex.libsmileid.utils.KEY_SI_FOLDER_CLEARED";
    /**
     * Not a format string: the per-tag key is this prefix, an underscore and the tag.
     */
    public static final String KEY_CONSENT_DATA = "KEY_CONSENT_DATA";


    private final SharedPreferences sharedPreferences;

    /**
     * The first Context passed in decides which preferences file is opened; later Contexts do not
     * change it.
     */
    public static AppData getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AppData(context);
        }
        return INSTANCE;
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app, and the file name is the package name
     * of the Context.
     */
    private AppData(Context context) {
        sharedPreferences = context
                .getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
    /**
     * Parses both IDs as integers and zero-pads them to two and three digits. For example, "7",
     * "5" and tag "x" give "D07_C005_Tx", and "10", "101" and "abc" give "D10_C101_Tabc". Wider
     * numbers are not cut, so "1234" stays "1234". A non-numeric or null ID throws
     * NumberFormatException, and defaultRefId is then returned unchanged.
     */
    private String buildReferenceID(String defaultDeviceId, String defaultClientId,
                                              String defaultTag,String defaultRefId){
        try {
            StringBuilder referenceId = new StringBuilder();

            referenceId.append("D").append( String.format("%02d", Integer.parseInt(defaultDeviceId))).append("_")
                    .append("C").append(String.format("%03d", (Integer.parseInt(defaultClientId)))).append("_").append("T")
                    .append(defaultTag);

            return referenceId.toString();
        } catch (NumberFormatException e) {
            return defaultRefId ;
        }
    }

    /**
     * Takes the device and client IDs from storage, using the defaults only when nothing is
     * stored. It records defaultTag as the current tag and adds it to the tag list, then builds
     * the ID with that same tag.
     */
    private String createReferenceId(String defaultDeviceId, String defaultClientId,
                                     String defaultTag,String defaultRefId) {
       String deviceId= getDeviceID(defaultDeviceId);
        String clientId= getClientID(defaultClientId);
      setTag(defaultTag);
       return   buildReferenceID(deviceId,clientId,defaultTag,defaultRefId);
    }

    /**
     * With no stored IDs and tag "n1", the result is "D10_C101_Tn1". If a stored ID is not
     * numeric, the fallback "D10_C101_T" is used and saved as the reference ID.
     */
    public String createReferenceId(String notificationTag){
        String refid = createReferenceId("10", "101",notificationTag, "D10_C101_T");
        setRefID(refid);
        return refid;
    }
    /**
     * Unlike createReferenceId, this prefers the tag already stored and uses defaultTag only when
     * none is stored. With "y" stored, assignTag("x") builds the ID with "y" and saves "y" again.
     */
    private void setTag(String defaultDeviceId, String defaultClientId,
                          String defaultTag, String defaultRefId){
        String _deviceId=getDeviceID(defaultDeviceId);
        String _ClientId = getClientID(defaultClientId);
        String _Tag = getCurrentTag(defaultTag);
        String refId = buildReferenceID(_deviceId,_ClientId,_Tag,defaultRefId);
        setRefID(refId);
        setTag(_Tag);
    }

    public void assignTag(String tag) {
        // The string concatenation turns a null tag into the text "null" rather than passing null
        // on.
        setTag("10", "101", "" + tag, "D10_C101_T");
    }
    /**
     * With no tag stored, the current tag becomes "" and the reference ID becomes "D10_C101_T".
     */
    public void assignTag() {
        assignTag("");
    }

    public void setDeviceID(String deviceId) {
        setString(KEY_DEVICE_ID, deviceId);
    }

    public String getDeviceID(String defaultDeviceID){
        return  getString(KEY_DEVICE_ID, defaultDeviceID);
    }

    /**
     * Kept under its own key, separate from KEY_DEVICE_ID, which is the one read when reference
     * IDs are built.
     */
    public void setCurrentDeviceID(String deviceId) {
        setString(KEY_CURRENT_IDENTIFIER, deviceId);
    }

    public String getCurrentDeviceID(String defaultDeviceID) {
        return getString(KEY_CURRENT_IDENTIFIER, defaultDeviceID);
    }

    public void setClientID(String clientId) {
        setString(KEY_CLIENT_ID, clientId);
    }

    public String getClientID(String defaultClientID){
        return  getString(KEY_CLIENT_ID, defaultClientID);
    }

    /**
     * The set that SharedPreferences returns must not be changed in place, so a copy is edited and
     * written back. Adding a tag that is already listed leaves the set as it was.
     */
    public void setTag(String tag) {
        setString(KEY_USER_TAG, tag);
        Set<String> tags = new HashSet<>(getStringSet(KEY_TAG_LIST));
        tags.add(tag);
        setStringSet(KEY_TAG_LIST, tags);
    }

    /**
     * Returns defaultTag until setTag or assignTag has stored a value, or after removeCurrentTag
     * has cleared it.
     */
    public String getCurrentTag(String defaultTag) {
        return getString(KEY_USER_TAG, defaultTag);
    }

    public void setRefID(String reference_id) {
        setString(KEY_REFERENCE_ID, reference_id);
    }

    public String getRefID(String defaultReference_id) {
        return getString(KEY_REFERENCE_ID, defaultReference_id);
    }

    public void setSelectedIdType(String idType) {
        setString(KEY_SELECTED_ID_TYPE, idType);
    }
    public String getSelectedIdType(String defaultIdType){
        return getString(KEY_SELECTED_ID_TYPE, defaultIdType);
    }
    public void setCountryName(String countryName) {
        setString(KEY_COUNTRY_NAME, countryName);
    }
    public String getCountryName(String defaultCountryName){
        return getString(KEY_COUNTRY_NAME, defaultCountryName);
    }
    public void setCountryCode(String countryCode){
        setString(KEY_COUNTRY_CODE,countryCode);
    }

    public String getCountryCode(String defaultCountryCode){
        return getString(KEY_COUNTRY_CODE,defaultCountryCode);
    }

    public void setUserCountryLocation(String userLocation){
        setString(KEY_USER_LOCATION_COUNTRY,userLocation);
    }

    public String getUserCountryLocation(String defaultUserLocation){
        return getString(KEY_USER_LOCATION_COUNTRY,defaultUserLocation);
    }
    /**
     * Each tag has its own user ID, so the key for tag "t1" is user_id_t1.
     */
    public void setUserIdForTag(String tag, String userId) {
        setString(String.format(KEY_USER_ID_FOR_TAG, tag), userId);
    }
    public String getUserIdForTag(String tag,String defaultUserId) {
        return getString(String.format(KEY_USER_ID_FOR_TAG, tag), defaultUserId);
    }
    public void setSmileClientId(String smileClientId) {
        setString(KEY_SMILE_CLIENT_ID, smileClientId);
    }
    public String getSmileClientId(String defaultSmileClientId){
        return getString(KEY_SMILE_CLIENT_ID, defaultSmileClientId);
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        setString(KEY_USER_PHONE_NUMBER, userPhoneNumber);
    }
    public String getUserPhoneNumber(String defaultUserPhoneNumber) {
        return getString(KEY_USER_PHONE_NUMBER, defaultUserPhoneNumber);
    }
    public void setUserName(String userName) {
        setString(KEY_USER_NAME, userName);
    }
    public String getUserName(String defaultUserName) {
        return getString(KEY_USER_NAME, defaultUserName);
    }
    public void setIsVerifyProcess(boolean isVerifyProcess) {
        setBoolean(KEY_IS_VERIFY_PROCESS, isVerifyProcess);
    }
    public boolean getIsVerifyProcess(boolean defaultIsVerifyProcess) {
        return getBoolean(KEY_IS_VERIFY_PROCESS, defaultIsVerifyProcess);
    }
    public void setIsEnrollmentCompleted(boolean isEnrollmentCompleted) {
        setBoolean(KEY_IS_ENROLLMENT_COMPLETED, isEnrollmentCompleted);
    }
    public boolean getIsEnrollmentCompleted(boolean defaultIsEnrollmentCompleted) {
        return getBoolean(KEY_IS_ENROLLMENT_COMPLETED,defaultIsEnrollmentCompleted);
    }

    public void setJobId(String jobId) {
        setString(KEY_JOB_ID, jobId);
    }
    public String getJobId(String defaultJobId) {
        return getString(KEY_JOB_ID, defaultJobId);
    }
    /**
     * Kept apart from the single value of setJobId, so setting one does not change the other.
     */
    public void setJobIdForTag(String tag, String jobId) {
        setString(String.format(KEY_JOB_ID_FOR_TAG, tag), jobId);
    }

    public String getJobIdForTag(String tag,String defaultJobId) {
        return getString(String.format(KEY_JOB_ID_FOR_TAG, tag), defaultJobId);
    }

    public void setFBUserId(String fbUserId){
        setString(KEY_FB_USER_ID,fbUserId);
    }
    public String getFBUserId(String defaultFBUserId){
        return getString(KEY_FB_USER_ID,defaultFBUserId);
    }
    public void setFBUserFirstName(String fbUserFirstName){
        setString(KEY_FB_USER_FIRST_NAME,fbUserFirstName);
    }
    public String getFBUserFirstName(String defaultFBUserFirstName){
        return getString(KEY_FB_USER_FIRST_NAME,defaultFBUserFirstName);
    }
    public void setFBUserLastName(String fbUserLastName){
        setString(KEY_FB_USER_LAST_NAME,fbUserLastName);
    }
    public String getFBUserLastName(String defaultFBUserLastName){
        return getString(KEY_FB_USER_LAST_NAME,defaultFBUserLastName);
    }
    public void setFBUserGender(String gender){
        setString(KEY_FB_USER_GENDER,gender);
    }
    public String getFBUserGender(String defaultFBUserGender){
        return getString(KEY_FB_USER_GENDER,defaultFBUserGender);
    }
    public void setFBUserEmail(String fbUserEmail){
        setString(KEY_FB_USER_EMAIL,fbUserEmail);
    }
    public String getFBUserEmail(String defaultFBUserEmail){
        return getString(KEY_FB_USER_EMAIL,defaultFBUserEmail);
    }
    public void setIsFBLoggedIn(boolean isFBLoggedIn){
        setBoolean(KEY_IS_FB_LOGGED_IN,isFBLoggedIn);
    }
    public boolean getIsFBLoggedIn(boolean defaultIsFBLoggedIn){
        return getBoolean(KEY_IS_FB_LOGGED_IN,defaultIsFBLoggedIn);
    }
    public void setIsOptLoggedIn(boolean isOptLoggedIn){
        setBoolean(KEY_IS_OPT_LOGGED_IN,isOptLoggedIn);
    }
    public boolean getIsOptLoggedIn(boolean defaultIsOptLoggedIn){
        return  getBoolean(KEY_IS_OPT_LOGGED_IN,defaultIsOptLoggedIn);
    }

    public void setIsIDPresent(boolean isIDPresent) {
        setBoolean(KEY_IS_ID_PRESENT, isIDPresent);
    }
    public boolean getIsIDPresent(boolean defaultIsIDPresent) {
        return getBoolean(KEY_IS_ID_PRESENT, defaultIsIDPresent);
    }
    public void setIsIDPresentForTag(String tag, boolean isIDPresent) {
        setBoolean(String.format(KEY_IS_ID_PRESENT, tag), isIDPresent);
    }
    public boolean getIsIDPresentForTag(String tag, boolean defaultIsIDPresent) {
        return getBoolean(String.format(KEY_IS_ID_PRESENT, tag), defaultIsIDPresent);
    }

    /**
     * Returns false for any tag that has never been marked.
     */
    public boolean isIdTakenForTag(String tag){
        return getBoolean(String.format(KEY_ID_TAKEN,tag),false);
    }

    public void setIdTakenForTag(String tag, boolean isIdTaken){
         setBoolean(String.format(KEY_ID_TAKEN,tag),isIdTaken);
    }

    public int getCurrentJobType() {
        return getInt(KEY_CURRENT_JOB_TYPE, JOB_TYPE_AUTH);
    }
    public void setCurrentJobType(int currentJobType) {
        setInt(KEY_CURRENT_JOB_TYPE, currentJobType);
    }


    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * right after sees the change.
     */
    private void remove(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    private String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    private void setString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * When the key is missing, an empty set is stored first, so contains is true from then on. The
     * stored instance is returned, and callers that change it copy it first.
     */
    private Set<String> getStringSet(String key){
        if(!sharedPreferences.contains(key)){
            setStringSet(key, new HashSet<String>());
        }
        return sharedPreferences.getStringSet(key, new HashSet<String>());
    }

    private void setStringSet(String key, Set<String> values){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(key, values);
        editor.apply();
    }

    private int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    private void setInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    private void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    //Stores package information
    public void setPackageInformation(String packageInformation){
        setString(KEY_PACKAGE_INFORMATION, packageInformation);
    }

    //Save results of completed jobs
    public void setAuthSmileResponse(String tag, JsonResponse response){

        if(response != null) {
            setString(String.format(KEY_AUTH_SMILE_RESPONSE, tag), response.getRawJsonString());
        }else{
            remove(String.format(KEY_AUTH_SMILE_RESPONSE, tag));
        }
    }

    /**
     * Wraps the stored text in an SIDResponse marked successful with HTTP 200, and lets
     * defaultResponse build the typed result from it. Any exception raised while doing so is
     * caught and null is returned, so the declared exceptions do not reach the caller. The cast to
     * T is unchecked.
     */
    public <T extends JsonResponse> T getAuthSmileResponse(T defaultResponse, String tag) throws JSONException, SIDException {
        try {
            String stringResponse = getString(String.format(KEY_AUTH_SMILE_RESPONSE, tag), null);
            SIDResponse response = new SIDResponse(true, HttpURLConnection.HTTP_OK, stringResponse);
            return (T) defaultResponse.fromSIDResponse(response);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Removes only the stored response; per-tag flags, job IDs and configs stay.
     */
    public void clearJobResponse(String tag) {
        remove(String.format(KEY_AUTH_SMILE_RESPONSE, tag));
    }
    public void removeUserId() {
        remove(KEY_USER_ID);
    }

    /**
     * Only this removal touches the key; no method shown writes it.
     */
    public void removeLastEnrolledJobId() { remove(KEY_LAST_ENROLL_JOB_ID); }

    /**
     * When no tag is stored, "" is removed from the list. The list is copied first because the
     * current tag's key is deleted before the list is written back.
     */
    public void removeCurrentTag(){
        /**clears the Notification TAG**/
        Set<String> tags = new HashSet<>(getStringSet(KEY_TAG_LIST));
        tags.remove(getCurrentTag(""));
        remove(KEY_USER_TAG);
        setStringSet(KEY_TAG_LIST, tags);
    }
    /*
    * @function removeTag()
    *@param - @tag
    * This removes @param tag from the stored tag list
    **/
    public boolean removeTag(String tag){
        Set<String> tags = new HashSet<>(getStringSet(KEY_TAG_LIST));
        if(tags.remove(tag)){
            setStringSet(KEY_TAG_LIST, tags);
            return true;
        }
        return false;
    }
    /**
     * Returns the stored set itself; change a copy and save it with the setters instead of
     * changing this set.
     */
    public Set<String> getTags(){
        return  getStringSet(KEY_TAG_LIST);
    }
    /**
     * Deletes only the tag list, not the current tag or any per-tag keys. Errors from deleting the
     * folder are printed and not passed to the caller.
     */
    public void clearTags(Context context){
        remove(KEY_TAG_LIST);
        try {
            new SIFileManager().deleteSIFolder(context);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The completion flag is kept per tag, and isUploadTagComplete reads false until this sets it.
     */
    public void uploadTagComplete(String tag, boolean isUploadComplete){
        setBoolean(String.format(KEY_UPLOAD_COMPLETE_TAG, tag), isUploadComplete);
    }

    public boolean isUploadTagComplete(String tag){
        return getBoolean(String.format(KEY_UPLOAD_COMPLETE_TAG, tag), false);
    }


    /**
     * The queue is a set, so a tag added twice is held once and no order is kept.
     */
    public void addToQueue(String tag){
        Set<String> queue = new HashSet<>(getStringSet(KEY_TAG_QUEUE));
        queue.add(tag);
        setStringSet(KEY_TAG_QUEUE, queue);
    }

    /**
     * Writes the set back even when the tag was not queued.
     */
    public void removeFromQueue(String tag){
        Set<String> queue = new HashSet<>(getStringSet(KEY_TAG_QUEUE));
        queue.remove(tag);
        setStringSet(KEY_TAG_QUEUE, queue);
    }

    public Set<String> getQueueContent(){
        return getStringSet(KEY_TAG_QUEUE);
    }

    /**
     * A null config is ignored. Saved entries that match the given tag are dropped, then the new
     * config is appended, so it ends up last. Entries with an empty tag are never matched. The
     * config's own tag is not compared with the tag argument.
     */
    public void setJobConfig(String tag, SIDConfigCache config){
        if(config==null){
            return;
        }
        List<SIDConfigCache> configs = getSavedConfigList();
        for(int i=0; i<configs.size();i++){
            if(!TextUtils.isEmpty(configs.get(i).getTag()) && configs.get(i).getTag().equals(tag)){
                configs.remove(configs.get(i));
            }
        }
        configs.add(config);
        saveConfigList(configs);
    }

    /**
     * An empty or null tag returns null and leaves storage as it is. Only the first match is
     * removed, and the loop breaks at once because continuing a for-each after removing would
     * throw ConcurrentModificationException. The list is saved even when no entry matched.
     */
    public SIDConfigCache clearConfigForTag(String tag){
        if (TextUtils.isEmpty(tag)){
            return null;
        }
        List<SIDConfigCache> configs = getSavedConfigList();
        SIDConfigCache config = null;
        for(SIDConfigCache _config: configs){
            if(!TextUtils.isEmpty(_config.getTag()) && _config.getTag().equals(tag)){
                config = _config;
                configs.remove(_config);
                break;
            }
        }
        saveConfigList(configs);
        return config;
    }

    /**
     * With an empty or null tag, the first saved config is returned, or null when none are saved.
     * Otherwise the first entry whose non-empty tag matches is returned.
     */
    public SIDConfigCache getJobConfig(String tag){
        List<SIDConfigCache> configs = getSavedConfigList();
        if(TextUtils.isEmpty(tag)){
            return !configs.isEmpty()? configs.get(0): null;
        }
        for(SIDConfigCache config: configs){
            if(!TextUtils.isEmpty(config.getTag()) && config.getTag().equals(tag)){
                return config;
            }
        }
        return null;
    }

    /**
     * An empty stored string means no configs. If parsing fails, the stored list is cleared and an
     * empty list is returned, so bad JSON is dropped rather than thrown.
     */
    private List<SIDConfigCache> getSavedConfigList(){
        List<SIDConfigCache> configs = new ArrayList<>();
        try {
            Gson gson = new Gson();
            String json = getString(KEY_USED_CONFIG_LIST, "");
            if(!TextUtils.isEmpty(json)){
                Type type = new TypeToken<List<SIDConfigCache>>() {}.getType();
                configs = gson.fromJson(json, type);
            }
        } catch (Exception exception){
            setString(KEY_USED_CONFIG_LIST, "");
            configs= new ArrayList<>();
        }
        return configs;
    }

    /**
     * Rewrites the whole list as one JSON string; there is no per-entry update.
     */
    private void saveConfigList(List<SIDConfigCache> config){
        Gson gson = new Gson();
        String json = gson.toJson(config);
        setString(KEY_USED_CONFIG_LIST, json);
    }

    /**
     * A null config removes the key, so getQueueConfig then returns null.
     */
    public void setQueueConfig(SIDConfig config){
        if (config!=null){
            Gson gson = new Gson();
            String json = gson.toJson(config);
            setString(KEY_LAST_USED_QUEUE_CONFIG, json);
        }else{
            remove(KEY_LAST_USED_QUEUE_CONFIG);
        }
    }

    /**
     * Returns null when nothing is stored. Parsing errors are not caught here, unlike in
     * getSavedConfigList.
     */
    public SIDConfig getQueueConfig(){
        String json = getString(KEY_LAST_USED_QUEUE_CONFIG, "");
        if(!TextUtils.isEmpty(json)){
            Gson gson = new Gson();
           return gson.fromJson(json, SIDConfig.class);
        }
        return null;
    }

    /**
     * An empty list returns early and keeps any value already stored. Otherwise the list's
     * toString is stored, for example "[a, b]".
     */
    public void saveConsentData(String tag, ArrayList<String> consentedTags) {
        if(consentedTags.isEmpty())return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String key = KEY_CONSENT_DATA+"_"+tag;
        editor.putString(key, consentedTags.toString());
        editor.apply();
    }

    public void clearConsentData(String tag) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String key = KEY_CONSENT_DATA+"_"+tag;
        editor.remove(key);
        editor.apply();
    }

    /**
     * Strips the brackets and every space, then splits on commas, so "[a, b]" becomes "a,b" and
     * then [a, b]. Spaces inside an entry are removed too, so "my tag" comes back as "mytag". When
     * nothing is stored, "" splits into one empty entry.
     */
    public ArrayList<String> getConsentData(String tag){
        String key = KEY_CONSENT_DATA+"_"+tag;
        String value= sharedPreferences.getString(key,"");
        String trimValue =value.replaceAll("\\[","")
                .replaceAll("]","").replaceAll(" ","");
        return new ArrayList<String>(Arrays.asList(trimValue.split(",")));
    }

    public boolean wasConsentGiven(String tag){
        ArrayList<String> consentList = getConsentData(tag);
        // nothing stored yields a single empty entry
        return  consentList != null && !consentList.isEmpty()
                && !(consentList.size() == 1 && consentList.get(0).isEmpty());
    }

    /**
     * The tag itself is the key, with no prefix, so it shares one key space with every other entry
     * in this file.
     */
    public  void setConsentTagStatus(String tag, boolean consentOk){
        setBoolean(tag,consentOk);
    }

    public boolean getConsentTagStatus(String tag){
        return getBoolean(tag,false);
    }
    /**
     * A null env throws on toString before anything is written.
     */
    public void setSDKEnvir(SIDNetData.Environment env){
        setString(KEY_SDK_ENV,env.toString());
    }

    /**
     * TEST is returned when nothing is stored. Otherwise valueOf is used, which throws
     * IllegalArgumentException when the stored text is not a constant name.
     */
    public SIDNetData.Environment getSDKEnvir(){
        String env = getString(KEY_SDK_ENV,"");
        return  env.isEmpty()? SIDNetData.Environment.TEST : SIDNetData.Environment.valueOf(env);
    }

}
