/*
 * Binds each printer row to its BTname text and to a selected or normal mark image chosen by
 * isMark.
 */
package com.lorberex.OldStreetManage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.OldStreetManage.R;
import com.lorberex.OldStreetManage.model.PrinterListModel;

import java.util.List;

public class PrinterListAdapter extends BaseQuickAdapter<PrinterListModel , BaseViewHolder> {
    public PrinterListAdapter(@Nullable List<PrinterListModel> data) {
        super(R.layout.printer_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrinterListModel item) {
        TextView nameTv = helper.getView(R.id.name_tv);
        ImageView markImg = helper.getView(R.id.mark_img);
        nameTv.setText(item.BTname);
        // The mark reflects isMark only at bind time, so after a model's isMark changes its row
        // must be rebound to show it.
        markImg.setImageResource(item.isMark ? R.mipmap.mark_selected_img : R.mipmap.mark_normal_img);
    }
}
