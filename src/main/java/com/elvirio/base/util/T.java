/*
 * Groups shared constants and event payloads. The nested interfaces hold page-name strings and int
 * codes for group roles, group types, group operations, supply and demand order types, flags,
 * states, button operations and trade types. The static nested classes are small holders, each set
 * once through its constructor, carrying a goods id or a count, except the cart refresh event,
 * which carries nothing.
 */
package com.elvirio.base.util;

public class T {

    /**
     * The values are page names, not full URLs.
     */
    public interface WebUrl {
        String AGREEMENT = "agreement";  //用户协议
        String DISCLAIMER = "disclaimer";  //免责声明
        String BECOME_PARTNER = "partner";  //成为合作伙伴
        String DEMAND_INFO = "needValidation";  //需求证info
        String EDIT_DEMAND = "needValidationwin"; //编辑需求单
        String SEND_DEMAND = "sendingDemand"; //发布需求单
        String SEND_SUPPLY = "sendingEquipment"; //发布供应单
        String GOODS_INFO = "device";  //商品info
        String DEVICE_INFO = "validationEquipment"; //供证info
        String WAIT_VERIFY_SUPPLY = "validaByequi"; //供应证待验证
        String LOOK_PROGRESS = "checkSchedule";  //查看进度
        String EDIT_SUPPLY = "verificationBy";  //编辑供证

        String REGISTER_AGREEMENT = "agreementRegistar"; //注册协议

        String USER_REGISTER = "registrationMobile";  //用户注册


    }
    /**
     * NORMAL here is 0 while GroupType.NORMAL is 1, so a role code must not be compared with a
     * group type.
     */
    public interface GroupRole { //群成员角色
        int NORMAL = 0;
        int CREATOR = 1; //群主
        int ADMIN = 2;  //管理员
    }

    public interface GroupType { //群类型
        int NORMAL = 1;  //普通群
        int PROJECT = 6; //项目群
        int CUSTOME_SERVER = 7; //客服群
    }

    public interface OperateType { //群操作
        int ADD = 1;  //添加
        int DELETE = 2;  //移除
        int SINGLE_SELECT = 3;  //单独选中
    }

    public interface OperateObject { //群操作对象
        int MEMBER = 1;  //成员
        int ADMIN = 2;   //管理员
        int BLOCK = 3;  //黑名单
    }

    /**
     * SdType, SdFlag, SdState and SdOperate all start at 1, so 0 matches none of their values.
     */
    public interface SdType {  //供需单(工单)类型
        int SUPPLY = 1;  //供单
        int DEMAND = 2;  //需单
        int ORDER = 3;     //工单
    }

    public interface SdFlag { //供需单查看标识

        int MY = 1;  //我的
        int VERIFY = 2;  //验证

        int LOOK_PROGRESS = 3; //查看进度
    }

    public interface SdState { //供需状态
        int WAIT_VERIFY = 1;  //待验证
        int ING = 2;  //申请中
        int OVER = 3;  //综判完成
        int CLOSED = 4;  //已关闭
    }

    public interface SdOperate { //操作类型
        int INFO = 1;  //供证详情
        int VERIFY = 2;  //供证验证
        int CLOSE = 3;  //关闭供证
        int VERIFY_INFO = 4;  //验证详情
    }

    public interface BtnOperate {
        int verification_passed_operate = 1; // 验证通过
        int verification_close_operate = 2; // 验证不通过
        int sub_review_operate = 3; // 提交审核
        int delet_operate = 4; // 删除
    }

    /**
     * Six distinct codes from 1 to 6; RENT_SELL is its own code, not a combination of RENT and
     * SELL.
     */
    public interface TradeType{
        int RENT = 1;//租赁
        int SELL   = 2;//出售
        int RENT_SELL   = 3;//租赁后出售
        int BUY   = 4;//收购
        int OPERATE_RENT   = 5;//带操作员租赁
        int FINANCE_RENT   = 6;//租金融

    }


    /**
     * Carries the goods id as a String, while OnCancelCollectEvent carries it as a long, so code
     * that compares the two must convert one of them.
     */
    public static class CollectEvent {
        private String goodsIdStr;

        public CollectEvent(String goodsIdStr) {
            this.goodsIdStr = goodsIdStr;
        }

        public String getGoodsIdStr() {
            return goodsIdStr;
        }
    }

    // 取消征集刷新，去除征集的
    public static class OnCancelCollectEvent {
        private long goodsId;

        public OnCancelCollectEvent(long goodsId) {
            this.goodsId = goodsId;
        }

        public long getGoodsId() {
            return goodsId;
        }
    }

    // 刷新购物车
    public static class RefreshMainCartEvent {

    }

    // 更新未读消息数目
    public static class RefreshUnReadMsgCountEvent {
        private long count;

        /**
         * The count is stored as given, with no range check.
         */
        public RefreshUnReadMsgCountEvent(long count) {
            this.count = count;
        }

        public long getCount() {
            return count;
        }
    }
}
