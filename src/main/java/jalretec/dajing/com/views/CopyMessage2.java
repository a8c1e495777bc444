/*
 * Carries a forwarded post as a RongIM message. obtain copies a ForwardMessageBean into the
 * fields, and encode writes them as one UTF-8 JSON object. The byte[] constructor reads that JSON
 * back when a message arrives, and CREATOR also uses it to rebuild the message from a Parcel. The
 * MessageTag flags make the type counted and persisted under its tag name.
 */
package jalretec.dajing.com.views;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jalretec.dajing.com.bean.ForwardMessageBean;

/**
 * 转发消息: a forwarded hall/suggestion post sent over RongIM, shown by CopyMessageItemProvider.
 */
@MessageTag(value = "App:CopyMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CopyMessage2 extends MessageContent {

    private String messageID;
    private String user_name;
    private String content;
    private String audio;
    private String audio_leng;
    private String title;
    private String address;
    private String avatar;
    private String types;
    /**
     * Starts empty and is replaced only by a non-null bean list, so getImageList does not return
     * null for messages built by obtain or by decoding.
     */
    private List<String> imageList = new ArrayList<>();

    private CopyMessage2(ForwardMessageBean bean) {
        messageID = bean.getMessageID();
        user_name = bean.getUser_name();
        content = bean.getContent();
        audio = bean.getAudio();
        audio_leng = bean.getAudio_leng();
        title = bean.getTitle();
        address = bean.getAddress();
        avatar = bean.getAvatar();
        types = bean.getTypes();
        // The bean's own list object is stored, not copied, so later changes to that list show up
        // here.
        if (bean.getImageList() != null) imageList = bean.getImageList();
    }

    /**
     * Decode path for received payloads: the JSON written by encode().
     */
    public CopyMessage2(byte[] data) {
        // On malformed JSON the constructor returns without throwing. Fields read before the
        // failure keep their values, and the rest stay null.
        try {
            JSONObject o = new JSONObject(new String(data, "UTF-8"));
            // optString gives "" for a missing key, so an absent field decodes as an empty string
            // rather than null.
            messageID = o.optString("messageID");
            user_name = o.optString("user_name");
            content = o.optString("content");
            audio = o.optString("audio");
            audio_leng = o.optString("audio_leng");
            title = o.optString("title");
            address = o.optString("address");
            avatar = o.optString("avatar");
            types = o.optString("types");
            JSONArray images = o.optJSONArray("imageList");
            // A missing imageList, or one that is not an array, leaves the list empty; entries are
            // read back by index in the order encode wrote them.
            for (int i = 0; images != null && i < images.length(); i++) {
                imageList.add(images.optString(i));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
        }
    }

    public static CopyMessage2 obtain(ForwardMessageBean bean) {
        return new CopyMessage2(bean);
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a field that was null is
            // omitted and decodes as "" on the receiving side.
            o.put("messageID", messageID);
            o.put("user_name", user_name);
            o.put("content", content);
            o.put("audio", audio);
            o.put("audio_leng", audio_leng);
            o.put("title", title);
            o.put("address", address);
            o.put("avatar", avatar);
            o.put("types", types);
            o.put("imageList", new JSONArray(imageList));
            return o.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            // Callers receive null instead of bytes when encoding fails.
            return null;
        }
    }

    public static final Creator<CopyMessage2> CREATOR = new Creator<CopyMessage2>() {
        @Override
        public CopyMessage2 createFromParcel(Parcel source) {
            // Reads a byte array from the parcel and decodes it through the same JSON path as a
            // received payload.
            return new CopyMessage2(source.createByteArray());
        }

        @Override
        public CopyMessage2[] newArray(int size) {
            return new CopyMessage2[size];
        }
    };

    public String getMessageID() {
        return messageID;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTypes() {
        return types;
    }

    public List<String> getImageList() {
        return imageList;
    }
}
