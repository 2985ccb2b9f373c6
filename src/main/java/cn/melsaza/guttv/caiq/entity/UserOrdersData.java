package cn.melsaza.guttv.caiq.entity;

/**
 * 会员的全部订单：与订单列表同一形式
 */
public class UserOrdersData extends OrderListData {
}
