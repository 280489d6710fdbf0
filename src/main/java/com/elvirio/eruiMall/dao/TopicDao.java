/*
 * Topic submission, listing and detail calls, each posted through NetUtil.sendPost with the
 * caller's activity and typed callback. Only the list call switches prefixes by login state.
 */
package com.elvirio.eruiMall.dao;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.TopicListReq;
import com.elvirio.base.bean.api.TopicListRes;
import com.elvirio.base.bean.api.topic.SubmitTopicReq;
import com.elvirio.base.bean.api.topic.SubmitTopicRes;
import com.elvirio.base.bean.api.topic.TopicInfoReq;
import com.elvirio.base.bean.api.topic.TopicInfoRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.NetUtil;
import com.elvirio.eruiMall.util.MyUtils;

public class TopicDao{
    private static final String FLAG = "topic/";
	private static final String GUEST = "guest/";

	public static void submitTopic(BaseActivity activity, SubmitTopicReq req, final BaseCallBack<SubmitTopicRes> callBack) {
		NetUtil.sendPost(activity, FLAG + "submitTopic", req, callBack);
	}

	public static void topicList(BaseActivity activity, boolean isProgress, final TopicListReq topicListReq, final BaseCallBack<TopicListRes> callBack){
		// The prefix is picked per call from MyUtils.isLogin: topic/topicList when logged in,
		// guest/topicList otherwise. isProgress goes to the five-argument overload.
		NetUtil.sendPost(activity, isProgress, (MyUtils.isLogin() ? FLAG : GUEST) +"topicList", topicListReq, callBack);
	}

	public static void topicInfo(BaseActivity activity, TopicInfoReq req, final BaseCallBack<TopicInfoRes> callBack) {
        // Always posts to topic/topicInfo, even for guests, unlike topicList.
        NetUtil.sendPost(activity, FLAG + "topicInfo", req, callBack);
    }


}
