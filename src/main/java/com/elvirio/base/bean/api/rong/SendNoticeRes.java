/*
 * Notice-sending response with no fields beyond those inherited from BaseRes.
 */
package com.elvirio.base.bean.api.rong;

import com.elvirio.base.bean.api.BaseRes;

public class SendNoticeRes extends BaseRes{
}
