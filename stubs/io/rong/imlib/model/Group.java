/*
 * Stand-in for RongCloud IM's io.rong.imlib.model.Group: id, name and portrait of an IM group.
 */
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** An IM group as shown in conversations. */
public class Group implements Parcelable {

    /**
     * Fields are final and set only by the constructor, so a group cannot be edited in place; the
     * IMKit Group also has setters for id, name and portrait.
     */
    private final String id;
    private final String name;
    private final Uri portraitUri;

    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeParcelable(portraitUri, flags);
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in.readString(), in.readString(),
                    (Uri) in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
