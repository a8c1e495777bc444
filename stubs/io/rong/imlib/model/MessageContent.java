/*
 * Stand-in for RongCloud's io.rong.imlib.model.MessageContent (not served by any registry here):
 * base of every message body; encode() gives the bytes a receiver decodes.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {

    public abstract byte[] encode();

    /** Sender's user info as JSON, if the message carries one. */
    public JSONObject getJSONUserInfo() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
