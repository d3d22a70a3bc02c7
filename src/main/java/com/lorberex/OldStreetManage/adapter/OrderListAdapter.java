/*
 * Binds each order row: it builds a new nested list of the order's detail lines with
 * OrderListItemAdapter, then shows the order number and creation time. The public isManage flag
 * switches every row between manage mode, where the mark image is shown and the spacer is hidden,
 * and normal mode, which is the reverse. convert reads the flag only at bind time, so rows must be
 * rebound after it changes.
 */
package com.lorberex.OldStreetManage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.OldStreetManage.R;
import com.lorberex.OldStreetManage.model.OrderListModel;
import com.lorberex.OldStreetManage.other.toolclass.utils.NoTouchRecyclerView;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListModel, BaseViewHolder> {

    public Boolean isManage = false;

    /**
     * 构造方法
     */
    public OrderListAdapter(@Nullable List<OrderListModel> data) {
        super(R.layout.order_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListModel item) {
        NoTouchRecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.getConvertView().getContext()));
        // A new inner adapter is created on every bind, so a recycled row never keeps the previous
        // order's detail lines.
        OrderListItemAdapter adapter = new OrderListItemAdapter(item.details);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        ImageView markImg = helper.getView(R.id.mark_img);
        markImg.setVisibility(isManage ? View.VISIBLE : View.GONE);
        // The image follows isMark even while it is hidden, so turning isManage on shows the
        // current marks without extra state.
        markImg.setImageResource(item.isMark ? R.mipmap.mark_selected_img : R.mipmap.mark_normal_img);


        helper.getView(R.id.space_view).setVisibility(isManage ? View.GONE : View.VISIBLE);

        TextView numberTv = helper.getView(R.id.number_tv);
        TextView timeTv = helper.getView(R.id.time_tv);

        // Reads system_order.order_no directly, so every order item needs a non-null system_order.
        numberTv.setText("订单号：" + item.system_order.order_no);
        timeTv.setText(item.system_order.create_time);
    }
}
