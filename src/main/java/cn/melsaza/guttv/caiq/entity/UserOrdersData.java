package cn.melsaza.guttv.caiq.entity;

import java.util.List;

public class UserOrdersData {
    private int total;
    private List<OrderDetailData> orderList;

    public int getTotal() {
        return total;
    }

    public List<OrderDetailData> getOrderList() {
        return orderList;
    }
}
