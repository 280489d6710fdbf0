/*
 * Response for a group lookup that forwards name, portrait, member count, creator, id, type and
 * display name to an internal GroupInfo, and keeps notice in its own field. Its equals compares
 * ids alone.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseRes;

public class GetGroupByIdRes extends BaseRes {
	private static final long serialVersionUID = 1L;
	 
	/**
	 * Created eagerly so every forwarding getter and setter can call it without a null check; the
	 * delegated values live only in this object.
	 */
	GroupInfo groupInfo = new GroupInfo();
	private String notice;
	
	public String getName() {
		return groupInfo.getName();
	}

	public void setName(String name) {
		groupInfo.setName(name);
	}

	public String getPortraitUri() {
		return groupInfo.getPortraitUri();
	}

	public void setPortraitUri(String portraitUri) {
		groupInfo.setPortraitUri(portraitUri);
	}

	public int getMemberCount() {
		return groupInfo.getMemberCount();
	}

	public void setMemberCount(int memberCount) {
		groupInfo.setMemberCount(memberCount);
	}

	public long getCreatorId() {
		return groupInfo.getCreatorId();
	}

	public void setCreatorId(long creatorId) {
		groupInfo.setCreatorId(creatorId);
	}

	public String getId() {
		return groupInfo.getId();
	}

	public void setId(String id) {
		groupInfo.setId(id);
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	/**
	 * Falls back to the group name when the display name is null or empty, so a display name of ""
	 * with name "A" returns "A".
	 */
	public String getDisplayName() {
		if(groupInfo.getDisplayName() != null && !groupInfo.getDisplayName().isEmpty()){
			return groupInfo.getDisplayName();
		}
		return groupInfo.getName();
	}
	public void setDisplayName(String displayName) {
		groupInfo.setDisplayName(displayName);
	}

	/**
	 * Equality rests on the id alone, two null ids counting as equal, and any argument that is not
	 * a GetGroupByIdRes, null included, gives false.
	 */
	public boolean equals(Object obj){
		if(!(obj instanceof GetGroupByIdRes)){
			return false;
		}else{
			String id = ((GetGroupByIdRes) obj).getId();
			return getId() == null ? id == null : getId().equals(id);
		}
	}
	
	public Integer getType() {
		return groupInfo.getType();
	}

	public void setType(Integer type) {
		groupInfo.setType(type);
	}
}
