/*
 * Turns a JSON page of opinion entries into trees of OpinionItem and turns such trees back into
 * JSON. parse records the next-page URL and has-more flag, then reads top-level entries from
 * "results" through parseItem, or, if that array is absent, reads the "replies" array as reply
 * nodes through parseReply. parseItem builds a level-0 node and parseReply builds level-2 nodes
 * recursively; replies without a positive opinion id are linked to the enclosing top-level entry.
 * Every node works out whether the server holds replies that were not loaded. toJSON and
 * toJSONList write the tree back, nesting children under "replies".
 */
package ng.jiji.bl_entities.opinion;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.provider.DomainsProviderKt;
import ng.jiji.utils.collections.Lists;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpinionListConverter {

    public void parse(JSONObject json, OpinionsListResponse response){
        response.setNextUrl(DomainsProviderKt.fixApiHost(JSON.optString(json, "next_url")));
        // When "has_more" is absent, it is derived from the next URL: "" or null gives false, and
        // any non-empty URL gives true.
        response.setHasMore(json.optBoolean("has_more", response.getNextUrl() != null && !response.getNextUrl().isEmpty()));
        JSONArray opinions = json.optJSONArray("results");
        // If neither "results" nor "replies" is present, parseReplies(null) sets an empty list,
        // not null.
        if (opinions != null) {
            response.setOpinionsList(parseList(opinions));
        }else{
            response.setOpinionsList(parseReplies(json.optJSONArray("replies")));
        }
    }


    public OpinionsListResponse parse(JSONObject raw){
        OpinionsListResponse response = new OpinionsListResponse();
        parse(raw, response);
        return response;
    }

    /**
     * A null input gives an empty list.
     */
    public List<OpinionItem> parseList(List<JSONObject> raw) {
        List<OpinionItem> list = new ArrayList<>();
        if (raw != null) {
            for (JSONObject o : raw) list.add(parseItem(o));
        }
        return list;
    }

    /**
     * Hook that lets a subclass return its own OpinionItem subtype; replyLevel is 0 for top-level
     * entries and 2 for replies.
     */
    protected OpinionItem createOpinion(JSONObject raw, int replyLevel){
        return new OpinionItem(raw, replyLevel);
    }

    public OpinionItem parseItem(JSONObject raw) {
        OpinionItem item = createOpinion(raw, 0);
        // Missing status defaults to "active", and a type of 0 is replaced by 1 for top-level
        // entries.
        if (item.getStatus().isEmpty()) {
            item.setStatus("active");
        }

        if (item.getType() == 0) {
            item.setType(1);
        }

        JSONArray repliesArray = raw.optJSONArray("replies");
        // A non-empty "replies" array takes precedence over a single "reply" object; the latter is
        // wrapped in a one-element list.
        if (repliesArray != null && repliesArray.length() > 0) {
            List<OpinionItem> replies = new ArrayList<>(repliesArray.length());
            for (int i = 0; i < repliesArray.length(); i++) {
                OpinionItem reply = parseReply(repliesArray.optJSONObject(i));
                // Replies from the JSON that carry no positive opinion id get this entry's id,
                // pushed down their whole subtree by linkToOpinion.
                if (reply.getReplyOpinionId()<=0) {
                    linkToOpinion(reply, item);
                }
                replies.add(reply);
            }
            item.setReplies(replies);
        } else {
            JSONObject replyItem = raw.optJSONObject("reply");
            if (replyItem != null) {
                OpinionItem reply = parseReply(replyItem);
                if (reply.getReplyOpinionId()<=0) {
                    linkToOpinion(reply, item);
                }
                item.setReplies(Lists.newArrayList(reply));
            }
        }

        // replies counted by the server but not present in the loaded tree
        int childRepliesCount = item.getReplyCount();
        // Each loaded reply accounts for itself plus its own count. For example, replyCount 5 with
        // loaded replies counting 1 and 0 leaves 5 - 2 - 1 = 2, so more replies are flagged if
        // replyNextUrl is non-null.
        if (childRepliesCount > 0 && item.getReplies() != null) {
            for (OpinionItem reply : item.getReplies()) {
                childRepliesCount -= reply.getReplyCount() + 1;
            }
        }
        item.setHasMoreReplies(
            childRepliesCount > 0 && item.getReplyNextUrl() != null
        );
        return item;
    }

    /**
     * Recursion is needed because parseReply copies the parent's opinion id into children before
     * that id is known. This overwrites every nested id, even positive ones.
     */
    private void linkToOpinion(OpinionItem reply, OpinionItem opinion) {
        reply.setReplyOpinionId(opinion.getId());
        if (reply.getReplies() != null) {
            for (OpinionItem nested : reply.getReplies()) {
                linkToOpinion(nested, opinion);
            }
        }
    }

    private OpinionItem parseReply(JSONObject raw) {
        OpinionItem item = createOpinion(raw, 2);
        if (item.getStatus().isEmpty()) {
            item.setStatus("active");
        }
        // Replies are always forced to type 2, whatever the JSON says.
        item.setType(2);

        JSONArray repliesArray = raw.optJSONArray("replies");
        if (repliesArray != null && repliesArray.length() > 0) {
            List<OpinionItem> replies = new ArrayList<>(repliesArray.length());
            for (int i = 0; i < repliesArray.length(); i++) {
                OpinionItem reply = parseReply(repliesArray.optJSONObject(i));
                // Each child records this reply as its parent and inherits this reply's current
                // opinion id, which parseItem may later replace.
                reply.setParentReplyId(item.getId());
                reply.setReplyOpinionId(item.getReplyOpinionId());
                replies.add(reply);
            }
            item.setReplies(replies);
        } else {
            JSONObject replyItem = raw.optJSONObject("reply");
            if (replyItem != null) {
                OpinionItem reply = parseReply(replyItem);
                reply.setParentReplyId(item.getId());
                reply.setReplyOpinionId(item.getReplyOpinionId());
                item.setReplies(Lists.newArrayList(reply));
            }
        }
        // replies counted by the server but not present in the loaded tree
        int childRepliesCount = item.getReplyCount();
        if (childRepliesCount > 0 && item.getReplies() != null) {
            for (OpinionItem reply : item.getReplies()) {
                childRepliesCount -= reply.getReplyCount() + 1;
            }
        }
        item.setHasMoreReplies(
            childRepliesCount > 0 && item.getReplyNextUrl() != null
        );
        return item;
    }


    /**
     * Each array element goes through parseItem, so all results are treated as top-level entries.
     */
    public List<OpinionItem> parseList(JSONArray raw) {
        List<OpinionItem> items = new ArrayList<>();
        if (raw != null) {
            for (int i = 0; i < raw.length(); i++) {
                items.add(parseItem(raw.optJSONObject(i)));
            }
        }
        return items;
    }

    private List<OpinionItem> parseReplies(JSONArray raw) {
        List<OpinionItem> replies = new ArrayList<>();
        if (raw == null) {
            return replies;
        }

        for (int i = 0; i < raw.length(); i++) {
            replies.add(parseReply(raw.optJSONObject(i)));
        }
        return replies;
    }


    /**
     * Null or empty input gives null, not an empty array. If an exception is thrown, it is logged
     * and the entries converted so far are returned.
     */
    public static JSONArray toJSON(List<OpinionItem> list) {
        if (list == null || list.isEmpty()) return null;
        JSONArray a = new JSONArray();
        try {
            for (OpinionItem item : list) {
                JSONObject o = item.toJSON();
                if (item.getReplies()!=null && !item.getReplies().isEmpty()) {
                    // Child replies are serialized recursively and replace any "replies" key
                    // written by item.toJSON().
                    o.put("replies", toJSON(item.getReplies()));
                }
                a.put(o);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return a;
    }

	/**
	 * Same as toJSON, but returns a List<JSONObject>, the shape that parseList(List) reads back.
	 */
	public static List<JSONObject> toJSONList(List<OpinionItem> list) {
        if (list == null || list.isEmpty()) return null;
        List<JSONObject> a = new ArrayList<>();
        try {
            for (OpinionItem item : list) {
                JSONObject o = item.toJSON();
                if (item.getReplies()!=null && !item.getReplies().isEmpty()) {
                    o.put("replies", toJSON(item.getReplies()));
                }
                a.add(o);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return a;
    }
}
