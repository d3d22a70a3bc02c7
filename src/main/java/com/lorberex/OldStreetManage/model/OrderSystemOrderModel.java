/*
 * Holds one order's store, payment, logistics, state and shipping details as public fields, and
 * Serializable lets instances be serialized; getIsBonus derives a payment flag from pay_way.
 */
package com.lorberex.OldStreetManage.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from these fields.
 */
@Data
public class OrderSystemOrderModel implements Serializable {

    public String id;
    public String user_id;
    public String store_id;
    public String store_name;
    public String order_no;
    public String create_time;
    public String modify_time;
    public String finish_time;
    public String send_time;
    public String pay_time;
    public int logistics_type;
    public String logistics_fee_text;
    public String sale_text;
    public String price_text;
    public String total_text;
    public String discount_text;
    public String pay_way;
    public String pay_type;
    public int state;
    public String out_trade_no;
    public String delivery_order_no;
    public String target_address;
    public String target_telephone;
    public String target_name;
    public String consume_code;
    public String remark  ;

    public String ship_address  ;//自己地址
    public String ship_name  ;//自己名字
    public String ship_phone  ;//自己电话
    public String ship_id  ;//自己跑腿id
    public String target_loc  ;//目的地经纬
    public String ship_loc  ;//跑腿位置(起始是跑腿位置)
    public String ship_area  ;//跑腿距离目的地的距离
    public String target_area  ;//收货地址距离目的地的距离

    /**
     * Returns true only when pay_way is exactly "bonus"; calling equals on the literal makes a
     * null pay_way give false.
     */
    public boolean getIsBonus() {
        return "bonus".equals(pay_way);
    }
}
