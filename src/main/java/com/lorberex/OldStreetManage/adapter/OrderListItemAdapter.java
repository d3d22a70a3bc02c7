/*
 * Binds one order detail line: the product image through Glide, the name, the spec text, the price
 * and the quantity. OrderListAdapter creates one of these for each order row.
 */
package com.lorberex.OldStreetManage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.OldStreetManage.R;
import com.lorberex.OldStreetManage.model.OrderListItemModel;

import java.util.List;

public class OrderListItemAdapter extends BaseQuickAdapter<OrderListItemModel, BaseViewHolder> {
    /**
     * 构造方法
     */
    public OrderListItemAdapter(@Nullable List<OrderListItemModel> data) {
        super(R.layout.order_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListItemModel item) {
        ImageView goodsImg = helper.getView(R.id.goods_img);
        TextView nameTv = helper.getView(R.id.name_tv);
        TextView specTv = helper.getView(R.id.spec_tv);
        TextView moneyTv = helper.getView(R.id.money_tv);
        TextView numTv = helper.getView(R.id.num_tv);

        // The same round default image shows while loading and when pic_url is null, so a missing
        // URL leaves a placeholder instead of an empty view.
        Glide.with(goodsImg).load(item.pic_url).placeholder(R.drawable.default_img_round).fallback(R.drawable.default_img_round).into(goodsImg);
        nameTv.setText(item.commodity_name);
        specTv.setText(item.sku_texts);
        // show_text wins when it is non-null; otherwise the price gets a "¥" prefix, so sale_text
        // "12.50" displays as "¥12.50".
        moneyTv.setText(item.show_text != null ? item.show_text : "¥" + item.sale_text);
        // The quantity gets an "x" prefix, so num 3 displays as "x3".
        numTv.setText("x" + item.num);

    }
}
