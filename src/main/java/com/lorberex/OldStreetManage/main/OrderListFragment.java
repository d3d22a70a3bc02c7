/*
 * Shows a paged list of orders for one state, fetched through
 * NetworkMethodsUtil.requestOrderListData, with pull-to-refresh and load-more from a
 * SmartRefreshLayout. requestListData restarts at page 1 and replaces dataList, and
 * requestMoreListData appends the next page. Both then notify the shared OrderListAdapter, which
 * wraps dataList. In manage mode, switched by updateManageState, taps mark rows and markList
 * collects the marked models for the host MainActivity's printAction; outside it, taps open
 * OrderDetailActivity. isAllMark and the mark_img picture are kept in step with markList by the
 * select-all handler, the item handler and resetMarkState.
 */
package com.lorberex.OldStreetManage.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lorberex.OldStreetManage.R;
import com.lorberex.OldStreetManage.adapter.OrderListAdapter;
import com.lorberex.OldStreetManage.model.OrderListModel;
import com.lorberex.OldStreetManage.other.common.network.NetworkMethodsUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends Fragment {

    /**
     * Kept across onCreateView calls so the layout and its listeners are built once and reused
     * when the view is recreated.
     */
    private View mRootView;

    private RecyclerView recycler_view;
    private SmartRefreshLayout smartRefreshLayout;
    private View empty_view;

    public LinearLayout bottom_layout;
    private Button cancel_button, print_button;
    public ImageView mark_img;
    private RelativeLayout mark_layout;

    /**
     * Order state passed unchanged to every list request; it is not assigned in this class, so it
     * must be set before requestListData is called.
     */
    public int state;
    /**
     * Next page number to request: requestListData resets it to 1 and each non-empty result adds
     * one, so after two loaded pages it is 3.
     */
    private int current = 1;
    /**
     * markList holds the same model objects as dataList that are currently marked, and it is the
     * list handed to printAction.
     */
    public List<OrderListModel> dataList = new ArrayList<>(), markList = new ArrayList<>();
    /**
     * The adapter wraps dataList itself, so a change to dataList only shows after a notify call.
     */
    public OrderListAdapter listAdapter = new OrderListAdapter(dataList);

    /**
     * True when every loaded row is marked; it decides which select-all picture is shown.
     */
    private boolean isAllMark = false;

    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On the first call the layout is inflated and wired. Later calls reuse mRootView but
        // first detach it from any old parent, since a view can have only one parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.order_list, container, false);
            initMainView(mRootView, inflater);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2000 from a started screen triggers a full reload from page 1.
        if (resultCode == 2000) {
            requestListData();
        }
    }

    //改变管理状态
    public void updateManageState() {
        // Flipping isManage changes how item taps behave and, after notifyDataSetChanged, how rows
        // are drawn; marks already set are not cleared here.
        listAdapter.isManage = !listAdapter.isManage;
        //更新底部视图
        bottom_layout.setVisibility((listAdapter.isManage) ? View.VISIBLE : View.GONE);

        listAdapter.notifyDataSetChanged();

    }

    //重置标记状态
    public void resetMarkState() {

        //全部为不勾选状态
        for (int i = 0; i < dataList.size(); i++) {
            // Clears the flag on every loaded model so the rows redraw unmarked, and markList is
            // emptied to match.
            dataList.get(i).isMark = false;
        }

        //数组清空
        markList.clear();

        //刷新
        listAdapter.notifyDataSetChanged();

        isAllMark = false;
        mark_img.setImageResource(R.mipmap.mark_normal_img);
    }

    private void initMainView(View view, LayoutInflater inflater) {
        //绑定
        recycler_view = view.findViewById(R.id.recycler_view);
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Inflated against the list's parent only for layout parameters; it is attached later
        // through setEmptyView when a refresh returns no rows.
        empty_view = inflater.inflate(R.layout.empty_view, (ViewGroup) recycler_view.getParent(), false);
        bottom_layout = view.findViewById(R.id.bottom_layout);
        mark_img = view.findViewById(R.id.mark_img);
        mark_layout = view.findViewById(R.id.mark_layout);
        //全选按钮
        mark_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap flips select-all. With 5 loaded rows, turning it on marks all 5 and
                // puts all 5 in markList; turning it off unmarks them and empties markList.
                isAllMark = !isAllMark;

                //将数据源中的的标记状态更改
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).isMark = isAllMark;
                }

                //如果是全部标记，也要将标记数组全部添加进去，否则就清空
                if (isAllMark) {
                    // Cleared before addAll so rows already marked one by one are not added twice.
                    markList.clear();
                    markList.addAll(dataList);
                } else {
                    markList.clear();
                }
                //刷新
                listAdapter.notifyDataSetChanged();
                mark_img.setImageResource((isAllMark) ? R.mipmap.mark_selected_img : R.mipmap.mark_normal_img);

            }
        });
        cancel_button = view.findViewById(R.id.cancel_button);
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //更改管理状态
                updateManageState();
            }
        });

        print_button = view.findViewById(R.id.print_button);
        print_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打印
                ((MainActivity) getActivity()).printAction(markList);

            }
        });

        ((ImageView) empty_view.findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_icon);
        initRecyclerView(view);
    }

    private void initRecyclerView(View view) {
        recycler_view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        //加载动画
        listAdapter.openLoadAnimation(2);
        recycler_view.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // Position i indexes dataList directly, since the adapter shows that same list.
                OrderListModel model = dataList.get(i);
                //根据是否是管理状态，判断点击跳转订单细节还是选择该数据
                if (listAdapter.isManage) {

                    // In manage mode a tap toggles this row's mark and redraws only that row.
                    model.isMark = !model.isMark;
                    //刷新单个item
                    baseQuickAdapter.notifyItemChanged(i);

                    //如果之前是全选状态，此时去掉一个标记，那么全选设置为不选
                    if (isAllMark && !model.isMark) {
                        // The recount that follows decides the final state: with 3 rows, marking
                        // the third while two are marked gives 3 == 3 and shows the selected
                        // picture.
                        isAllMark = false;
                        mark_img.setImageResource(R.mipmap.mark_normal_img);
                    }

                    //将标记过的model添加到数组中
                    if (model.isMark) {
                        markList.add(model);
                    } else {
                        markList.remove(model);
                    }
                    //根据标记的数组个数来判断，是否为全选状态
                    isAllMark = markList.size() == dataList.size();
                    //更新全选按钮图片[全选:未全选]
                    mark_img.setImageResource((isAllMark) ? R.mipmap.mark_selected_img : R.mipmap.mark_normal_img);

                } else {
                    // Outside manage mode the whole model is put in the extra "model", so
                    // OrderListModel must be Serializable or Parcelable.
                    Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                    intent.putExtra("model", model);
                    startActivity(intent);
                }
            }
        });
        if (smartRefreshLayout != null) {
            // Refresh and load-more both wait 500 ms before requesting. finishRefresh and
            // finishLoadMore are then called right after the request call, not from its callback.
            smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onRefresh(final RefreshLayout refreshLayout) {
                    //结束刷新
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //请求下拉刷新
                            requestListData();
                            refreshLayout.finishRefresh();
                        }
                    }, 500);
                }

                @Override
                public void onLoadMore(final RefreshLayout refreshLayout) {
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //请求更多数据
                            requestMoreListData();
                            refreshLayout.finishLoadMore();
                        }
                    }, 500);
                }
            });
        }
    }

    //请求数据源（下拉刷新）
    public void requestListData() {

        // Restarts paging; the callback then replaces dataList instead of appending to it.
        current = 1;

        NetworkMethodsUtil.requestOrderListData(state, current, new NetworkMethodsUtil.CallOrderBack() {
            @Override
            public void resultDataList(List<OrderListModel> datas) {

                dataList.clear();
                // mark_img is null until the view has been built, so marks are only reset once the
                // layout exists.
                if (mark_img != null) {
                    resetMarkState();
                }
                // A non-empty page advances current for the next load-more. An empty one sets the
                // empty view, which is shown while the list has no rows.
                if (datas.size() > 0) {
                    current++;
                    dataList.addAll(datas);
                } else {
                    listAdapter.setEmptyView(empty_view);
                }

                //刷新
                listAdapter.notifyDataSetChanged();
            }
        });

    }

    //请求更多数据源（上拉加载）
    private void requestMoreListData() {

        NetworkMethodsUtil.requestOrderListData(state, current, new NetworkMethodsUtil.CallOrderBack() {
            @Override
            public void resultDataList(List<OrderListModel> datas) {
                // An empty page leaves current and the list unchanged, so later load-more attempts
                // ask for the same page again.
                if (datas.size() > 0) {
                    current++;
                    dataList.addAll(datas);

                    //刷新
                    listAdapter.notifyDataSetChanged();
                }
            }
        });

    }
}
