/*
 * Defines integer codes for order states and, separately, for return-request states, plus one rule
 * on which orders allow a return. The two groups reuse the same numbers, so a value only makes
 * sense next to knowledge of which field it came from.
 */
package com.quavimex.minejshop.entity.others;

/**
 * 描述: 订单状态
 */
public class OrderStatus {
    public static final int WAIT_FOR_PAY = 1;
    public static final int WAIT_FOR_DELIVER = 2;
    public static final int WAIT_FOR_RECEIVE = 3;
    public static final int ORDER_COMPLETE = 4;//已完成
    public static final int ORDER_CANCELD = 11;//取消
    public static final int  CUSTOMER_SERVICE=5;
    //退货申请

    public static final int  ORDER_RETURN_READY=0;//退货待处理
    /**
     * Shares the value 1 with WAIT_FOR_PAY; return codes and order codes must not be compared
     * across groups.
     */
    public static final int  ORDER_RETURN_APPLICATION=1;// 退货申請

    public static final int  ORDER_RETURN_AGREE_RETURN=2;//退货-商家同意退货

    /**
     * Uses 5, the same value as CUSTOMER_SERVICE in the order group.
     */
    public static final int  ORDER_RETURN_AGREE_REFUND=5;//退货-商家同意退款
    public static final int  ORDER_RETURN_DELIVER=3;//退货待收货

    public static final int  ORDER_RETURN_COMPLETE=4;//退货完成

    public static final int  ORDER_RETURN_CANCEL=8;//退货－取消

    public static final int  ORDER_RETURN_REJECTION=9;//退货-商家拒绝

    public static final int  ORDER_RETURN_REFUSE =6;//退货-商家拒绝

    public static final int  ORDER_RETURN_SERVICE_IN=7;// 退货-客服介入

    /**
     * True only for 2 and 3; for example status 1 (awaiting payment) or 4 (complete) returns
     * false.
     */
    public static boolean canReturn(int status){
        return (status == WAIT_FOR_DELIVER ||status == WAIT_FOR_RECEIVE);
    }
}
