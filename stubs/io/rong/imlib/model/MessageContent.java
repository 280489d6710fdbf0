/*
 * Stand-in for RongCloud IM's io.rong.imlib.model.MessageContent: the base of every message body.
 */
package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * Body of a message (text, notification, ...). Subclasses are Parcelable so a Message can be put
 * in an Intent.
 */
public abstract class MessageContent implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
