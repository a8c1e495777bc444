/*
 * Carries a meeting notice's five text fields through RongIM. obtain copies them from a
 * LiveMessageBean, encode() writes them as a UTF-8 JSON object, and the byte-array constructor
 * reads that JSON back. CREATOR rebuilds a message from a Parcel through the same constructor, so
 * the JSON keys in encode() and the constructor must stay identical.
 */
package jalretec.dajing.com.views;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import jalretec.dajing.com.bean.LiveMessageBean;

/**
 * 会议通知消息: a meeting invitation sent over RongIM, shown by LiveMessageItemProvider.
 */
@MessageTag(value = "App:MeetingNotice", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class LiveMessage extends MessageContent {

    private String name;
    private String title;
    private String startTime;
    private String content;
    private String meetingId;

    private LiveMessage(LiveMessageBean bean) {
        name = bean.getName();
        title = bean.getTitle();
        startTime = bean.getStartTime();
        content = bean.getContent();
        meetingId = bean.getMeetingId();
    }

    /**
     * Decode path for received payloads: the JSON written by encode().
     */
    public LiveMessage(byte[] data) {
        // A key missing from the JSON reads as "" through optString. Unreadable bytes or bad JSON
        // leave every field null, and no exception reaches the caller.
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            name = jsonObj.optString("name");
            title = jsonObj.optString("title");
            startTime = jsonObj.optString("startTime");
            content = jsonObj.optString("content");
            meetingId = jsonObj.optString("meetingId");
        } catch (JSONException | UnsupportedEncodingException e) {
        }
    }

    public static LiveMessage obtain(LiveMessageBean bean) {
        return new LiveMessage(bean);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("name", name);
            jsonObj.put("title", title);
            jsonObj.put("startTime", startTime);
            jsonObj.put("content", content);
            jsonObj.put("meetingId", meetingId);
            // Returns null instead of bytes if a put or the encoding fails.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            return null;
        }
    }

    public static final Creator<LiveMessage> CREATOR = new Creator<LiveMessage>() {
        @Override
        public LiveMessage createFromParcel(Parcel source) {
            // The Parcel's byte array is decoded exactly like a received payload, so it must hold
            // encode()'s JSON.
            return new LiveMessage(source.createByteArray());
        }

        @Override
        public LiveMessage[] newArray(int size) {
            return new LiveMessage[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getContent() {
        return content;
    }

    public String getMeetingId() {
        return meetingId;
    }
}
