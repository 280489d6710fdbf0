/*
 * Response carrying a list of Members in users, null until setUsers is called.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

public class GetMembersByIdRes extends BaseRes {
	private static final long serialVersionUID = 1L;
	
	private List<Members> users;

	public List<Members> getUsers() {
		return users;
	}

	public void setUsers(List<Members> users) {
		this.users = users;
	}
}
