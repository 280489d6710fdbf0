/*
 * Response bean whose only content is one InquiryGetListBean payload, null until setData assigns
 * it.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;

public class PreviewInquiryGetInfoRes extends BaseRes {
	private InquiryGetListBean data;

	public InquiryGetListBean getData() {
		return data;
	}

	public void setData(InquiryGetListBean data) {
		this.data = data;
	}
}
