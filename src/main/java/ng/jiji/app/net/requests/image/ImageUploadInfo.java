/*
 * Tracks one local image through its upload: the target URL, the form field name, the state, the
 * byte progress and any error. Objects are created new from a URL and a local path, restored from
 * JSON that asJSON wrote, or duplicated with copy(). updateState takes the state, progress, error
 * and server ID from another copy of the same image. equalsTo judges identity by positive IDs
 * first, then by task ID, then by image URL.
 */
package ng.jiji.app.net.requests.image;

import ng.jiji.bl_entities.ad.image.AdImageInfo;
import ng.jiji.bl_entities.ad.image.IImageInfo;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.texts.Strings;

import org.json.JSONObject;

public class ImageUploadInfo extends AdImageInfo implements IImageUploadInfo {

    private final String taskId;
    private final String uploadUrl;
    private final String imageParamName;
    private UploadState state;
    private int uploadedSize;
    private int totalSize;
    private final int maxDimension;
    private int categoryId;
    private String errorMessage;

    /**
     * Starts with ID -1, so equalsTo skips the ID comparison until updateState sets a positive ID.
     * The task ID joins the hash codes of the upload URL and the local path with "_", so the same
     * pair always gives the same ID.
     */
    public ImageUploadInfo(String bigImageUrl, String bigImageParam, String localUrl, int categoryId, int maxDimension) {
        super(-1L, localUrl);
        this.taskId = bigImageUrl.hashCode() + "_" + localUrl.hashCode();
        this.uploadUrl = bigImageUrl;
        this.imageParamName = bigImageParam;
        this.state = UploadState.PENDING;
        this.uploadedSize = 0;
        this.totalSize = 1;
        this.maxDimension = maxDimension;
        this.categoryId = categoryId;
    }

    public ImageUploadInfo(JSONObject json) {
        super(json);

        this.taskId = JSON.optString(json, Param.TASK_ID);
        this.uploadUrl = JSON.optString(json, Param.UPLOAD_URL);
        this.imageParamName = JSON.optString(json, Param.IMAGE_PARAM_NAME);
        try {
            // A missing or unknown state name makes valueOf throw, and the state then falls back
            // to PENDING.
            this.state = UploadState.valueOf(JSON.optString(json, Param.STATE));
        } catch (Exception ex) {
            ex.printStackTrace();
            this.state = UploadState.PENDING;
        }
        this.uploadedSize = json.optInt(Param.UPLOADED_SIZE, 0);
        // Missing keys give the same progress as a new upload, 0 of 1, with category 0 and a
        // maximum dimension of 0.
        this.totalSize = json.optInt(Param.TOTAL_SIZE, 1);
        this.maxDimension = json.optInt(Param.MAX_DIMENSION, 0);
        this.errorMessage = JSON.optString(json, Param.ERROR_MSG);
        this.categoryId = json.optInt(Param.CATEGORY_ID, 0);
    }

    /**
     * Used only by copy(); it copies every field of this class after the parent copies its own.
     */
    @SuppressWarnings("CopyConstructorMissesField")
    private ImageUploadInfo(ImageUploadInfo other) {
        super(other);

        this.taskId = other.taskId;
        this.uploadUrl = other.uploadUrl;
        this.imageParamName = other.imageParamName;
        this.state = other.state;
        this.uploadedSize = other.uploadedSize;
        this.totalSize = other.totalSize;
        this.maxDimension = other.maxDimension;
        this.errorMessage = other.errorMessage;
        this.categoryId = other.categoryId;
    }

    @Override
    public JSONObject asJSON() {
        JSONObject json = super.asJSON();
        // If a put fails, the trace is printed and the partly filled object is still returned.
        try {
            json.putOpt(Param.TASK_ID, taskId);
            json.putOpt(Param.UPLOAD_URL, uploadUrl);
            json.putOpt(Param.IMAGE_PARAM_NAME, imageParamName);
            // The state is stored by name so the JSON constructor can read it back with valueOf.
            json.putOpt(Param.STATE, state.name());
            json.put(Param.UPLOADED_SIZE, uploadedSize);
            json.put(Param.TOTAL_SIZE, totalSize);
            json.put(Param.MAX_DIMENSION, maxDimension);
            json.putOpt(Param.ERROR_MSG, errorMessage);
            json.putOpt(Param.CATEGORY_ID, categoryId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return json;
    }

    @Override
    public void resetState() {
        state = UploadState.PENDING;
        errorMessage = null;
        uploadedSize = 0;
        totalSize = 1;
    }

    @Override
    public String toString() {
        return "task_" + taskId + "_" + state + "_" + uploadedSize + "/" + totalSize;
    }

    @Override
    public UploadState getState() {
        return state;
    }

    @Override
    public String getImageParamName() {
        return imageParamName;
    }

    @Override
    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setState(UploadState state) {
        this.state = state;
    }

    public void setProgress(int uploadedSize, int totalSize) {
        this.uploadedSize = uploadedSize;
        this.totalSize = totalSize;
    }

    @Override
    public int getTotalSize() {
        return totalSize;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public int getUploadedSize() {
        return uploadedSize;
    }

    @Override
    public int getMaxDimension() {
        return maxDimension;
    }

    @Override
    public void updateState(IImageUploadInfo other) {
        // Takes the changing state of another copy, including its server ID, but keeps this
        // object's task ID, URLs, param name and category.
        setState(other.getState());
        setProgress(other.getUploadedSize(), other.getTotalSize());
        setError(other.getErrorMessage());
        setId(other.getId());
    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public ImageUploadInfo copy() {
        return new ImageUploadInfo(this);
    }

    @Override
    public boolean equalsTo(IImageInfo other) {
        if (other == this) {
            return true;
        }
        // When both IDs are positive they alone decide, so different IDs mean unequal even if task
        // IDs match. Example: a new object (ID -1) compared with ID 42 goes on to the task ID
        // check.
        if (other.getId() > 0 && getId() > 0) {
            return other.getId() == getId();
        }
        if (other instanceof IImageUploadInfo
                && Strings.compare(((IImageUploadInfo) other).getTaskId(), getTaskId())) {
            return true;
        }
        return other.getImageUrl().equals(getImageUrl());
    }

    /**
     * JSON keys shared by asJSON and the JSON constructor; renaming one stops JSON written with
     * the old key from being read back.
     */
    private static final class Param {
        static final String TASK_ID = "task_id";
        static final String UPLOAD_URL = "upload_url";
        static final String IMAGE_PARAM_NAME = "image_param";
        static final String STATE = "state";
        static final String UPLOADED_SIZE = "uploaded_size";
        static final String TOTAL_SIZE = "total_size";
        static final String MAX_DIMENSION = "max_size";
        static final String ERROR_MSG = "error";
        static final String CATEGORY_ID = "category_id";
    }
}
