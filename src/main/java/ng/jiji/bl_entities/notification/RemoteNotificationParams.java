/*
 * Deprecated payload of a RemoteNotification: ids, a child type and display strings such as title,
 * text, image and logo. These are read from and written to JSON under the keys in the nested
 * Params class.
 */
package ng.jiji.bl_entities.notification;

import java.io.Serializable;

import ng.jiji.utils.interfaces.IJSONSerializableItem;
import ng.jiji.utils.json.JSON;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class RemoteNotificationParams implements IJSONSerializableItem, Serializable {

	private int advertId;
	private String img;
	private String logo;
	private String text;
	private String title;
	private int userId;
	private int childType;

	public RemoteNotificationParams() {}

	/**
	 * A null object leaves all fields at their defaults; absent int keys read as 0, and the
	 * strings are read through JSON.optString.
	 */
	public RemoteNotificationParams(JSONObject object) {
		if(object == null) return;
		this.advertId = object.optInt(Params.ADVERT_ID);
		this.img = JSON.optString(object, Params.IMG);
		this.logo = JSON.optString(object, Params.LOGO);
		this.text = JSON.optString(object, Params.TEXT);
		this.title = JSON.optString(object, Params.TITLE);
		this.userId = object.optInt(Params.USER_ID);
		this.childType = object.optInt(Params.CHILD_TYPE);
	}


	/**
	 * putOpt skips null values, so unset strings are left out while the three ints are always
	 * written. For example, an empty instance gives advert_id, user_id and child_type, each 0.
	 */
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject o = new JSONObject();
			o.putOpt(Params.ADVERT_ID, advertId);
			o.putOpt(Params.IMG, img);
			o.putOpt(Params.LOGO, logo);
			o.putOpt(Params.TEXT, text);
			o.putOpt(Params.TITLE, title);
			o.putOpt(Params.USER_ID, userId);
			o.putOpt(Params.CHILD_TYPE, childType);
		return o;
	}

	public int getAdvertId() {
		return advertId;
	}


	public String getImg() {
		return img;
	}

	public String getLogo() {
		return logo;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public int getUserId() {
		return userId;
	}

	public int getChildType() {
		return childType;
	}

	public void setAdvertId(int advertId) {
		this.advertId = advertId;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setChildType(int childType) {
		this.childType = childType;
	}

	private static class Params {
		static final String ADVERT_ID = "advert_id";
		static final String IMG = "img";
		static final String LOGO = "logo";
		static final String TEXT = "text";
		static final String TITLE = "title";
		static final String USER_ID = "user_id";
		static final String CHILD_TYPE = "child_type";
	}
}
