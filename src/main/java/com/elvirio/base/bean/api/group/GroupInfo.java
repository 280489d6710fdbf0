/*
 * Holds a chat group's fields as a serializable value with plain getters and setters; nothing is
 * derived or validated here.
 */
package com.elvirio.base.bean.api.group;

import java.io.Serializable;

/**
 * A chat group: name, display name, portrait, type, size and creator. ownName is the user name
 * of the owner, used to build the IM id of the group.
 */
public class GroupInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String displayName;
    private String ownName;
    private String portraitUri;
    /**
     * type is a boxed Integer and may be null, so reading it into an int unboxes it and throws
     * NullPointerException when no type was set.
     */
    private Integer type;
    /**
     * memberCount is a primitive and reads 0 when unset, so 0 can mean either an empty group or a
     * missing value.
     */
    private int memberCount;
    /**
     * creatorId is a primitive long that defaults to 0, unlike the String id, so code cannot tell
     * a creator id of 0 from one that was not set.
     */
    private long creatorId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getOwnName() {
        return ownName;
    }

    public void setOwnName(String ownName) {
        this.ownName = ownName;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }
}
