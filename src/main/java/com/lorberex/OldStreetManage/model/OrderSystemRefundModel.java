/*
 * Serializable data holder for a system-side order refund record; Lombok @Data adds accessors,
 * equals, hashCode and toString.
 */
package com.lorberex.OldStreetManage.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class OrderSystemRefundModel implements Serializable {
    public String order_id;
    public int deal_type, pay_type, refund_fee;
    public String pic_url;
    public int state;
    /**
     * Timestamps are held as plain strings; nothing here parses or checks their format.
     */
    public String create_time;
    public String modify_time;
    public String deal_time;
    public String pay_time;
    public String deal_user_id;
    public String pay_user_id;
    public String pay_way;
    public String user_refund_account;
    public String detail_ids;
}
