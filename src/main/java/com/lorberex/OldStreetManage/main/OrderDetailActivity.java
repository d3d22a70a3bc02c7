/*
 * Shows one order read from the "model" intent extra. The header texts show the number, time,
 * receiver, sender, item count and remark, and OrderListItemAdapter lists the order's detail
 * lines. The left bar closes the screen.
 */
package com.lorberex.OldStreetManage.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.OldStreetManage.R;
import com.lorberex.OldStreetManage.adapter.OrderListItemAdapter;
import com.lorberex.OldStreetManage.base.BaseActivity;
import com.lorberex.OldStreetManage.model.OrderListModel;
import com.lorberex.OldStreetManage.model.OrderSystemOrderModel;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        // The extra must be a serialized OrderListModel; without it model is null and the next
        // line throws. Null fields in the order appear as the text null in the concatenations
        // below.
        OrderListModel model = (OrderListModel) getIntent().getSerializableExtra("model");
        OrderSystemOrderModel order = model.system_order;

        ((TextView) findViewById(R.id.title_bar)).setText("订单详情");
        findViewById(R.id.left_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.number_tv)).setText("订单号：" + order.order_no);
        ((TextView) findViewById(R.id.time_tv)).setText(order.create_time);
        ((TextView) findViewById(R.id.target_tv)).setText("收货人：" + order.target_name + " " + order.target_telephone + "\n" + order.target_address);
        ((TextView) findViewById(R.id.ship_tv)).setText("发货人：" + order.ship_name + " " + order.ship_phone + "\n" + order.ship_address);
        ((TextView) findViewById(R.id.total_num_tv)).setText("共" + model.getTotalNum() + "件");
        ((TextView) findViewById(R.id.remark_tv)).setText("备注：" + order.remark);

        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // model.details is handed to the adapter as is; MainTest expects the item count to equal
        // details.size().
        recycler_view.setAdapter(new OrderListItemAdapter(model.details));
    }
}
