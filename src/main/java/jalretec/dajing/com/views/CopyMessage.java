/*
 * Carries a forwarded message as custom chat message content whose payload is a single
 * ForwardMessageBean. encode writes the bean as UTF-8 JSON under the key "forward", and the byte[]
 * constructor reads that key back through parseJsonToForward, so both sides must agree on the
 * field names. obtain is the way to build an instance for sending.
 */
package jalretec.dajing.com.views;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.RLog;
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
 * 转发消息
 */

@MessageTag(value = "App:SimpleMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@SuppressLint("ParcelCreator")
public class CopyMessage extends MessageContent {

    /**
     * Stays null when the payload lacks "forward" or fails to parse.
     */
    private ForwardMessageBean forwardMessageBean;
    public ForwardMessageBean getForwardMessageBean() {
        return forwardMessageBean;
    }

    public void setForwardMessageBean(ForwardMessageBean forwardMessageBean) {
        this.forwardMessageBean = forwardMessageBean;
    }

    /**
     * Parse errors are swallowed, so malformed bytes yield a message whose bean is null rather
     * than an exception.
     */
    public CopyMessage(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("forward")) {
                setForwardMessageBean(parseJsonToForward(jsonObj.getJSONObject("forward")));
            }

        } catch (JSONException e) {

        }

    }

    /**
     * optString gives an empty string for any missing key, so absent fields come back as "" rather
     * than null.
     */
    public ForwardMessageBean parseJsonToForward(JSONObject object){
        ForwardMessageBean forwardMessageBean = new ForwardMessageBean();

        // Reads the key "user_name" that getJSONUserInfo writes, falling back to "name".
        forwardMessageBean.setUser_name(object.optString("user_name", object.optString("name")));
        forwardMessageBean.setAddress(object.optString("address"));
        forwardMessageBean.setAudio(object.optString("audio"));
        forwardMessageBean.setAudio_leng(object.optString("audio_leng"));
        forwardMessageBean.setAvatar(object.optString("avatar"));
        forwardMessageBean.setTitle(object.optString("title"));
        forwardMessageBean.setTypes(object.optString("types"));
        forwardMessageBean.setContent(object.optString("content"));
        forwardMessageBean.setMessageID(object.optString("messageID"));

        // Without an imageList array the bean's list is left unset; elements are cast to String,
        // and any element that get rejects is logged and skipped.
        JSONArray jsonArray = object.optJSONArray("imageList");

        if(jsonArray!=null){
            List<String> list = new ArrayList<>();
            for (int i = 0, length = jsonArray.length(); i < length; i++) {

                try {
                    list.add((String) jsonArray.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            forwardMessageBean.setImageList(list);
        }

        return forwardMessageBean;
    }


    public CopyMessage(Parcel in) {
        setForwardMessageBean(forwardMessageBean);
    }

    private CopyMessage(ForwardMessageBean forwardMessageBean) {
        this.forwardMessageBean = forwardMessageBean;
    }

    /**
     * Keeps a reference to the given bean rather than a copy, so later changes to the bean show up
     * in encode.
     */
    public static CopyMessage obtain(ForwardMessageBean forwardMessageBean) {
        return new CopyMessage(forwardMessageBean);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Builds instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<CopyMessage> CREATOR = new Creator<CopyMessage>() {
        @Override
        public CopyMessage createFromParcel(Parcel source) {
            return new CopyMessage(source);
        }

        @Override
        public CopyMessage[] newArray(int size) {
            return new CopyMessage[size];
        }
    };

    /**
     * With a null bean, putOpt adds nothing and the result is the bytes of {}, which decodes back
     * to a null bean; null is returned only if UTF-8 encoding fails.
     */
    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.putOpt("forward", getJSONUserInfo());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null when there is no bean. Otherwise each field is put by name, and because put
     * with a null value removes the key, null fields are left out and decode as "" on the
     * receiving side. For example, a user_name of "A" and images ["a","b"] give
     * {"user_name":"A",...,"imageList":["a","b"]}.
     */
    @Override
    public JSONObject getJSONUserInfo() {
        if (getForwardMessageBean() != null) {
            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("messageID", getForwardMessageBean().getMessageID());
                jsonObject.put("user_name", getForwardMessageBean().getUser_name());
                jsonObject.put("content", getForwardMessageBean().getContent());
                jsonObject.put("audio", getForwardMessageBean().getAudio());
                jsonObject.put("audio_leng", getForwardMessageBean().getAudio_leng());
                jsonObject.put("title", getForwardMessageBean().getTitle());
                jsonObject.put("address", getForwardMessageBean().getAddress());
                jsonObject.put("avatar", getForwardMessageBean().getAvatar());
                jsonObject.put("types", getForwardMessageBean().getTypes());
                // The list is put as a JSONArray so it is written as an array.
                jsonObject.put("imageList", getForwardMessageBean().getImageList() != null
                        ? new JSONArray(getForwardMessageBean().getImageList()) : null);

            } catch (JSONException e) {
                RLog.e("MessageContent", "JSONException " + e.getMessage());
            }

            return jsonObject;
        }

        return null;
    }
}
