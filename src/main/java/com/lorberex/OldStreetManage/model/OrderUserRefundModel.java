/*
 * Serializable holder for a user-side order refund record; Lombok @Data generates accessors,
 * equals, hashCode and toString over its fields.
 */
package com.lorberex.OldStreetManage.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class OrderUserRefundModel implements Serializable {
    public String order_id;
    public int is_close;
    public int desc_state;
    public String desc_text;
    public int state;
    public String fee_text;
    public String refund_fee_text;
    public String create_time;
    public String modify_time;
    public String pic_urls;
}
