package com.lorberex.OldStreetManage.model;

import com.lorberex.OldStreetManage.other.toolclass.utils.utils;

import java.io.Serializable;

import lombok.Data;

import org.zyq.core.lang.Str;

/**
 * Lombok generates the accessors, equals, hashCode and toString from these fields.
 */
@Data
public class OrderListItemModel implements Serializable {
  // item_id	//订单货品ID
  // sku_texts	//规格属性文字列表
  // num	//购买数量
  // sale_text	//售价
  // commodity_id	//货品ID
  // commodity_name	//货品名称
  // sku_ids	//SKU组合串
  // price_text	//市场价
  // pic_url	//封面图
  // show_text	//前端显示文字
  public String item_id;
  public String sku_texts;
  public int num;
  public String sale_text;
  public String commodity_id;
  public String commodity_name;
  public String sku_ids;
  public String price_text;
  public String pic_url;
  public String show_text;

    public int is_refund;

  /**
   * A blank sku_texts adds nothing, so the text is just commodity_name. A null commodity_name
   * prints as "null".
   */
  public String getPrintText() {
    String message =
      commodity_name + (Str.isBlank(sku_texts) ? "" : sku_texts);

    utils.calculateLength(message);
    return message;
  }

}
