/*
 * Deprecated JSON-serializable record of a server notification: id, type, status, creation time
 * and a nested RemoteNotificationParams. It is filled from a JSONObject or through setters and
 * written back by toJSON.
 */
package ng.jiji.bl_entities.notification;

import java.io.Serializable;

import ng.jiji.utils.interfaces.IJSONSerializableItem;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class RemoteNotification implements IJSONSerializableItem, Serializable {

	private long dateCreated;
	private int id;
	private RemoteNotificationParams params;
	private int status;
	private int type;

	public RemoteNotification() {}

	/**
	 * A null object leaves every field at its default, and absent keys read as 0. Otherwise params
	 * is always created, with empty values when "params" is missing.
	 */
	public RemoteNotification(JSONObject object) {
		if(object == null) return;
		this.dateCreated = object.optLong(Params.DATE_CREATED);
		this.id = object.optInt(Params.ID);
		this.params = new RemoteNotificationParams(object.optJSONObject(Params.PARAMS));
		this.status = object.optInt(Params.STATUS);
		this.type = object.optInt(Params.TYPE);
	}


	/**
	 * The four numbers are always written, zeros included; params is added only when set, so a
	 * default-constructed instance yields no "params" key.
	 */
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject object = new JSONObject();
			object.putOpt(Params.DATE_CREATED, dateCreated);
			object.putOpt(Params.ID, id);
			object.putOpt(Params.TYPE, type);
			object.putOpt(Params.STATUS, status);
		if(params != null) object.putOpt(Params.PARAMS, params.toJSON());
		return object;
	}


	public long getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setParams(RemoteNotificationParams params) {
		this.params = params;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public RemoteNotificationParams getParams() {
		return params;
	}

	public int getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	private static class Params {
		static final String DATE_CREATED = "date_created";
		static final String ID = "id";
		static final String PARAMS = "params";
		static final String STATUS = "status";
		static final String TYPE = "type";
	}
}
