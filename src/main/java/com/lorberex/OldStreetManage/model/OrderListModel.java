/*
 * Holds one order's system order, refund records and item lines, and totals the purchased quantity
 * across the lines.
 */
package com.lorberex.OldStreetManage.model;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class OrderListModel implements Serializable {
  public OrderSystemOrderModel system_order;
  public OrderSystemRefundModel systemRefund;
  public OrderUserRefundModel userRefund;

  public boolean isMark = false;
  // 订单信息
  public ArrayList<OrderListItemModel> details = new ArrayList<>();


    /**
     * An empty details list gives 0; lines with num 2 and 3 give 5.
     */
    public int getTotalNum() {
        int totalNum = 0;
        for (int i = 0; i < details.size(); i++) {
            totalNum  +=details.get(i).num;
        }
        return totalNum;
    }

}
