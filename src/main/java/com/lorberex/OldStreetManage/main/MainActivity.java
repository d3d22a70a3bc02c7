/*
 * Runs the order-management screen: it checks the cached login, builds a four-tab pager of
 * order-list fragments with a matching title indicator, shows the user's profile in the drawer and
 * the profile views, and prints selected orders as labels on the chosen printer. initView either
 * builds the content or opens the login screen, and it always registers a receiver so a later
 * login broadcast can build the content and load the profile. Fragments pass their selected orders
 * to printAction, which sets the shared paper flag and calls printItem once per order. printItem
 * sends one label as CPCL commands, prints it and reports the printer status. The selected tab
 * position index is shared by page changes, refreshData, updateManageState and the print-result
 * handling.
 */
package com.lorberex.OldStreetManage.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lzy.okgo.model.Response;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.SingleCall;
import com.lorberex.OldStreetManage.R;
import com.lorberex.OldStreetManage.adapter.OrderPagerAdapter;
import com.lorberex.OldStreetManage.base.BaseActivity;
import com.lorberex.OldStreetManage.base.BaseActivityManager;
import com.lorberex.OldStreetManage.base.BaseApplication;
import com.lorberex.OldStreetManage.mine.LoginActivity;
import com.lorberex.OldStreetManage.model.OrderListItemModel;
import com.lorberex.OldStreetManage.model.OrderListModel;
import com.lorberex.OldStreetManage.other.common.model.UserInforModel;
import com.lorberex.OldStreetManage.other.common.network.InterfaceUrl;
import com.lorberex.OldStreetManage.other.common.network.OkGoHttpManager;
import com.lorberex.OldStreetManage.other.toolclass.utils.GeneralMethodUtil;
import com.lorberex.OldStreetManage.other.toolclass.utils.ScaleTransitionPagerTitleView;
import com.yalantis.ucrop.util.ScreenUtils;
import com.ypx.imagepicker.utils.PDateUtil;

import cpcl.PrinterHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.zyq.core.lang.Str;

/**
 * Implements Action only so that logout can hand this activity to SingleCall; call() is empty, so
 * that path runs no code here. The four DrawerListener callbacks are empty as well.
 */
public class MainActivity extends BaseActivity implements Action, DrawerLayout.DrawerListener {

    @Override
    protected int getLayoutId() {
        // Every @BindView field below must exist in this layout, or the binding of that field
        // fails.
        return R.layout.activity_main;
    }

    @BindView(R.id.left_drawer)
    DrawerLayout left_drawer;
    @BindView(R.id.right_bar)
    TextView right_bar;
    @BindView(R.id.left_bar)
    ImageView left_bar;
    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.main_user_name_tv)
    TextView main_user_name_tv;
    @BindView(R.id.main_phone_tv)
    TextView main_phone_tv;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.main_avatar_img)
    ImageView main_avatar_img;
    @BindView(R.id.mine_avatar_img)
    ImageView mine_avatar_img;
    @BindView(R.id.mine_user_name_tv)
    TextView mine_user_name_tv;
    @BindView(R.id.mine_phone_tv)
    TextView mine_phone_tv;
    /**
     * Tab titles in pager order. Position i here must match the fragment added at position i of
     * orderList in initContentView, which get states 1, 5, 3 and 4.
     */
    private final static String[] titles = new String[]{"待发货", "待核销","待签收","已结束"};

    /**
     * Fixed-size list view over titles, read by the navigator adapter for both the tab count and
     * each label.
     */
    private List<String> titleList = Arrays.asList(titles);
    /**
     * Time in milliseconds of the last back press that only showed the exit hint; 0 until the
     * first press.
     */
    private long mFirstPressedTime;
    /**
     * Fragments in tab order. Having any elements also marks the content as built, so
     * initContentView returns early once this list is filled.
     */
    private List<Fragment> orderList  = new ArrayList<>();
    /**
     * The four fragments are created with the activity, and initContentView sets their state
     * fields before adding them to the adapter.
     */
    private OrderListFragment list0 = new OrderListFragment(), list1 = new OrderListFragment(),
            list2 = new OrderListFragment(), list3 = new OrderListFragment();
    private OrderPagerAdapter orderPagerAdapter;
    /**
     * Selected tab position, written by onPageSelected and read by refreshData, updateManageState
     * and the success branch of printItem.
     */
    private int index = 0;
    /**
     * "0" when a batch has more than one order, "1" for a single order. It is static, so the value
     * set by the last printAction call is the one printItem reads.
     */
    public static String paper = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is already in place when the base
        // class builds the views.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }


    @OnClick({R.id.right_bar,R.id.main_avatar_img,R.id.logout_sb,R.id.print_layout})
    public void viewsOnclick(View view) {

        switch (view.getId()) {
            case R.id.right_bar:
                startActivity(new Intent(this, PrinterListActivity.class));
                break;
            case R.id.logout_sb:
                // The login flag is cleared before doCall runs the LoginValid check with this
                // activity as the pending action; the stored token is cleared right after.
                UserConfigCache.setLogin(false);
                SingleCall.getInstance().addAction(this).addValid(new LoginValid(this)).doCall();
                UserConfigCache.cleanToken();
                if (left_drawer.isDrawerOpen(Gravity.START)){
                    left_drawer.closeDrawer(Gravity.START);
                }
                break;

            case R.id.main_avatar_img:
                left_drawer.openDrawer(Gravity.START);
                break;

            case R.id.print_layout:
                // Hands the manage toggle to the fragment of the selected tab, so each tab keeps
                // its own manage state.
                updateManageState();
                break;
        }

    }

    @Override
    protected void initView() {

        // Content is built only when the login flag is set and the token is non-blank. Otherwise
        // the flag is forced to false so later checks agree, and the login screen is started with
        // CLEAR_TOP.
        if (UserConfigCache.isLogin() && !Str.isBlank(UserConfigCache.access_token())) {
            initContentView();
        }else{
            UserConfigCache.setLogin(false);
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Registered on both branches, so a login finished on the login screen can still build
        // this screen later.
        setupIntentFilter();
    }

    public void setupIntentFilter(){
        // This action string must match the one the login flow broadcasts. The receiver is
        // registered on the application context, not on this activity, until onDestroy.
        IntentFilter intentFilter = new IntentFilter("user did login");
        getApplicationContext().registerReceiver(receiver,intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getApplicationContext().unregisterReceiver(receiver);
    }

    /**
     * On the login broadcast it builds the pager, which does nothing if it is already built, and
     * reloads the profile with the new token.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initContentView();
            requestUserInfo();
        }
    };

    private void initContentView(){
        // Guard that keeps the fragments and adapter from being added twice when both initView and
        // the login receiver reach this method.
        if(orderList.size()>0){
            return;
        }
        left_bar.setVisibility(View.GONE);
        right_bar.setVisibility(View.VISIBLE);
        right_bar.setTextSize(13);
        right_bar.setText("选择打印机");

        view_pager.setCurrentItem(index);
        // The navigator builds one title view per entry in titleList, plus a shared line
        // indicator.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title takes a quarter of the screen width to fit the four tabs; for
                // example, a 1080 px wide screen gives 270 px per title.
                SimplePagerTitleView clipPagerTitleView = new ScaleTransitionPagerTitleView(context);
                clipPagerTitleView.setWidth(ScreenUtils.getScreenWidth(context) / 4);
                clipPagerTitleView.setText(titleList.get(index));
                clipPagerTitleView.setTextSize(14);
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.black_color));
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color));
                // Tapping a title only moves the pager; the indicator, index and data load then
                // follow from onPageSelected.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_pager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws the line at a fixed 45 dp under the selected title instead of
                // matching the title width.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 45));
                indicator.setColors(getResources().getColor(R.color.main_color));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        });

        magic_indicator.setNavigator(commonNavigator);

        // Moves the indicator to the selected page with a 250 ms overshoot animation; it is fed by
        // onPageSelected below.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magic_indicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(1f));
        fragmentContainerHelper.setDuration(250);

        // Each fragment gets its state before it is added to the adapter, in the same order as
        // titles.
        list0.state = 1;
        orderList.add(list0);
        list1.state = 5;
        orderList.add(list1);
        list2.state = 3;
        orderList.add(list2);
        list3.state = 4;
        orderList.add(list3);

        orderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), orderList,MainActivity.this);
        view_pager.setAdapter(orderPagerAdapter);
        // On every page change it moves the indicator, records the new position in index, and
        // loads that tab only if it has no data yet.
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                fragmentContainerHelper.handlePageSelected(index); //会触发CommonNavigator场景接口
                MainActivity.this.index = index;
                refreshData();
            }
        });
        // onPageSelected does not fire for the page shown first, so the first tab's data is
        // requested here.
        refreshData();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Refetches the profile every time the screen becomes visible again, for example after
        // returning from printer selection.
        requestUserInfo();

        // When a printer has been picked, its name replaces the placeholder text and is coloured
        // blue from the first character to the end.
        if (BaseApplication.selectedPrinter!=null){
            right_bar.setText(GeneralMethodUtil.differentColorsText(this, BaseApplication.selectedPrinter.BTname, R.color.blue_color, 0, BaseApplication.selectedPrinter.BTname.length()));
        }
    }

    private void requestUserInfo(){
        // Uses the same login check as initView, so no profile request is sent without a token.
        if (UserConfigCache.isLogin() && !Str.isBlank(UserConfigCache.access_token())) {
            BaseApplication.okGoHttpUtil.userInfoRequest(new OkGoHttpManager.Callback() {
                @Override
                public void onResponse(String jsonObject) {
                    // The response must be a JSON object with an integer "result". When it equals
                    // InterfaceUrl.success, "data" is mapped to UserInforModel; otherwise the
                    // server's "message" is shown.
                    JsonObject json = new JsonParser().parse(jsonObject).getAsJsonObject();
                    if (json.get("result").getAsInt() == InterfaceUrl.success) {
                        UserInforModel inforModel = new Gson().fromJson(json.get("data").getAsJsonObject(), new TypeToken<UserInforModel>() {
                        }.getType());
                        updateContentView(inforModel);
                    }else{
                        DialogUIUtils.showToastCenter(json.get("message").getAsString());
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Network or transport failures only show the generic system-error toast; the
                    // views keep their previous values.
                    DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
                }
            });
        }
    }

    /**
     * Fills the drawer and the profile views from the same model. Glide shows the default avatar
     * while loading and when img is null.
     */
    private void updateContentView(UserInforModel model){
        //更新菜单
        main_user_name_tv.setText(model.user_name);
        main_phone_tv.setText(model.user_tel);
        Glide.with(main_avatar_img).load(model.img).placeholder(R.mipmap.default_avatar).fallback(R.mipmap.default_avatar).into(main_avatar_img);

        //更新我的
        mine_user_name_tv.setText(model.user_name);
        mine_phone_tv.setText(model.user_tel);
        Glide.with(mine_avatar_img).load(model.img).placeholder(R.mipmap.default_avatar).fallback(R.mipmap.default_avatar).into(mine_avatar_img);

    }

    private void refreshData(){
        OrderListFragment fragment = (OrderListFragment) orderList.get(index);
        // Requests data only for an empty list, so going back to a tab keeps what it loaded;
        // switching from tab 0 to 1 and back to 0 requests tab 0 only once.
        if (fragment.dataList.size() == 0){
            fragment.requestListData();
        }
    }

    private void updateManageState(){
        // The cast holds because initContentView only ever adds OrderListFragment instances to
        // orderList.
        OrderListFragment fragment = (OrderListFragment) orderList.get(index);
        fragment.updateManageState();
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onBackPressed() {
        // Exits only when the second press comes within 2000 ms of the hint. A press 1500 ms after
        // the hint finishes this activity and clears all activities. A press 2500 ms after it
        // shows the hint again and restarts the timer.
        if (System.currentTimeMillis() - mFirstPressedTime < 2000) {
            super.onBackPressed();
            BaseActivityManager.getInstance().removeAllActivity();

        } else {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mFirstPressedTime = System.currentTimeMillis();

        }
    }

    @Override
    public void call() {

    }



    public void printAction(List<OrderListModel> values) {

        // Nothing is printed unless at least one order is selected and a printer is chosen; each
        // failed check shows its own toast.
        if (values.size()==0){
            DialogUIUtils.showToastCenter("请选择要打印的订单");
        }else if (BaseApplication.selectedPrinter == null){
            DialogUIUtils.showToastCenter("请选择打印机");
        }else{

            paper = values.size()>1?"0":"1";

            // Orders print in list order, and only the last one gets isLast true, so the success
            // toast and the selection reset happen at most once per batch.
            for(int i=0;i<values.size();i++){
                printItem(values.get(i), i == values.size()-1);
            }
        }
    }

    /**
     * Sends one label top to bottom: title, order time, divider, barcode, two contact blocks with
     * icons, the item table, remark, two code images with captions, three feature lines, and the
     * right-aligned check mark and print time. Coordinates are in printer dots.
     */
    public void printItem(OrderListModel model,boolean isLast){
        try{

            PrinterHelper.printAreaSize("0", "0", "200", "1058", "1");//标签的宽高
            PrinterHelper.Contrast("3");     //设置打印黑度

            PrinterHelper.Align(PrinterHelper.CENTER); //对齐方式  居中对齐  CENTER  居左LEFT   居右RIGHT

            PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "0", "5",
                    "老街优选", 0, false, 0);

            PrinterHelper.Align(PrinterHelper.LEFT); //对齐方式  居中对齐  CENTER  居左LEFT   居右RIGHT
            PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "0", "50",
                    "下单时间："+model.system_order.create_time, 0, false, 0);


            PrinterHelper.Align(PrinterHelper.CENTER); //对齐方式  居中对齐  CENTER  居左LEFT   居右RIGHT
            PrinterHelper.Line("0", "85", "540", "85", "1");

            PrinterHelper.Align(PrinterHelper.CENTER); //对齐方式  居中对齐  CENTER  居左LEFT   居右RIGHT
            // The barcode encodes delivery_order_no, or order_no when the delivery number is
            // blank.
            PrinterHelper.Barcode(PrinterHelper.BARCODE, PrinterHelper.code128,
                    "2", "3", "110", "0", "100", true, "8", "0", "5",Str.isBlank(model.system_order.delivery_order_no)?model.system_order.order_no:model.system_order.delivery_order_no);

            PrinterHelper.Align(PrinterHelper.CENTER); //对齐方式  居中对齐  CENTER  居左LEFT   居右RIGHT
            PrinterHelper.Line("0", "250", "540", "250", "1");

            PrinterHelper.Align(PrinterHelper.LEFT); //对齐方式  居中对齐  CENTER  居左LEFT   居右RIGHT
            // The drawable icons are decoded and scaled to exactly 40 by 55 before they are sent
            // as bitmaps.
            PrinterHelper.Expanded("10", "270", imageScale(BitmapFactory.decodeResource(getResources(), R.drawable.send_icon),40,55), 1, 0);
            PrinterHelper.Expanded("10", "360", imageScale(BitmapFactory.decodeResource(getResources(), R.drawable.receive_icon),40,55), 1, 0);

            PrinterHelper.Align(PrinterHelper.LEFT); //对齐方式  居中对齐  CENTER  居左LEFT   居右RIGHT
            // Both contact blocks wrap their text within 460 dots starting at x 70, next to the
            // icon printed at the same height.
            PrinterHelper.AutLine("70", "270", 460, 3, true, false, model.system_order.target_name + " " + model.system_order.target_telephone);
            PrinterHelper.AutLine("70", "300", 460, 3, true, false, model.system_order.target_address);

            PrinterHelper.AutLine("70", "360", 460, 3, true, false, model.system_order.ship_name + " " + model.system_order.ship_phone);
            PrinterHelper.AutLine("70", "390", 460, 3, true, false, model.system_order.ship_address);
            PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "10", "460","【"+model.system_order.ship_name+"】"+model.system_order.ship_phone, 0, false, 0);

            PrinterHelper.Align(PrinterHelper.LEFT); //对齐方式  居中对齐  CENTER  居左LEFT   居右RIGHT
            // This box spans y 500 to 800. It holds the header row at 510, the separator at 540
            // and the item rows that setupDetailStyle starts at 555.
            PrinterHelper.Box("10", "500", "540", "800", "1");

            PrinterHelper.Align(PrinterHelper.LEFT); //对齐方式  居中对齐  CENTER  居左LEFT   居右RIGHT
            PrinterHelper.AutCenter(PrinterHelper.TEXT, "10", "510", 60, 3, "序号");

            PrinterHelper.AutCenter(PrinterHelper.TEXT, "80", "510", 380, 3, "名称");

            PrinterHelper.AutCenter(PrinterHelper.TEXT, "470", "510", 60, 3, "数量");

            PrinterHelper.Align(PrinterHelper.LEFT); //对齐方式  居中对齐  CENTER  居左LEFT   居右RIGHT
            PrinterHelper.Line("10", "540", "540", "540", "0.5");

            setupDetailStyle(model);



            PrinterHelper.Align(PrinterHelper.LEFT); //对齐方式  居中对齐  CENTER  居左LEFT   居右RIGHT
            PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 16, "10", "820", "备注：" + model.system_order.remark, 0, false, 0);

            // Footer layout: two 95-dot images at x 10 and x 125 (10 + 95 + 20), with captions
            // below them at y 955 (860 + 95), shifted right by 13. The three feature lines sit at
            // x 250, at y 860, 895 and 930.
            int startX = 10;
            int startY = 860;
            int imageW = 95;
            PrinterHelper.Expanded(startX+"", startY+"", imageScale(BitmapFactory.decodeResource(getResources(), R.drawable.laojie_code_img),imageW,imageW), 1, 0);
            PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 4, startX+13+"", (startY+imageW)+"", "老街优选", 0, false, 0);

            PrinterHelper.Expanded(startX+imageW+20+"", startY+"", imageScale(BitmapFactory.decodeResource(getResources(), R.drawable.laile_code_img),imageW,imageW), 1, 0);
            PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 4, startX+imageW+20+13+"", (startY+imageW)+"", "来了配送", 0, false, 0);

            PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, startX+200+40+"", (startY)+"",
                    "·便捷购物", 0, false, 0);

            PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, startX+200+40+"", (startY + 35)+"",
                    "·物流跟踪", 0, false, 0);

            PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, startX+200+40+"", (startY + 70)+"",
                    "·同城寄件", 0, false, 0);

            PrinterHelper.Align(PrinterHelper.RIGHT);//靠右
            PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "0", "890",
                    "已视检 ", 0, false, 0);


            PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 16, "0", "970",
                    "打单时间：" + PDateUtil.getCurrentTime() + " ", 0, false, 0);

            // The form command is sent only when paper is "0", that is, when the batch has more
            // than one order; a single-order print skips it.
            if ("0".equals(paper)){
                PrinterHelper.Form();
            }

            PrinterHelper.Print();

            // The status is read after each print. 0 is success; only on the last order does it
            // reset the selected tab's marks and show the success toast. Statuses 1, 2 and -1 show
            // their own toasts, and other values show nothing. printAction continues with the next
            // order in every case.
            int status = PrinterHelper.getstatus();

            switch (status) {
                case 0:
                    if (isLast) {
                        ((OrderListFragment) orderList.get(index)).resetMarkState();
                        DialogUIUtils.showToastCenter("打印成功");
                    }
                    break;
                case 1:
                    DialogUIUtils.showToastCenter("打印失败，缺纸！");
                    break;
                case 2:
                    DialogUIUtils.showToastCenter("打印失败，开盖！");
                    break;
                case -1:
                    DialogUIUtils.showToastCenter("连接超时！");
                    break;
                default:
                    break;
            }
        }catch(Exception e){
            e.printStackTrace();
            DialogUIUtils.showToastCenter("打印失败！");
        }
    }

    /**
     * Item rows are 45 dots apart starting at y 555, so row i is at 555 + 45i and at most six rows
     * are printed (y 555 to 780). With eight items, rows 1 to 6 print and an ellipsis takes the
     * seventh row's place at y 825, after which the loop stops.
     */
    private void setupDetailStyle(OrderListModel model) throws Exception{
        PrinterHelper.Align(PrinterHelper.LEFT); //对齐方式  居中对齐  CENTER  居左LEFT   居右RIGHT

        for (int i = 0; i < model.details.size(); i++) {

            if (i == 6 && model.details.size() > 6){
                PrinterHelper.AutCenter(PrinterHelper.TEXT, "80", (555 + i * 45)+"", 380, 8, "......");
                break;
            }

            OrderListItemModel item = model.details.get(i);
            String yPos = (555 + i * 45)+"";

            // The printed serial number is 1-based, while the loop index starts at 0.
            PrinterHelper.AutCenter(PrinterHelper.TEXT, "10", yPos, 60, 8, (i+1)+"");

            // The item name wraps within 380 dots from x 80, between the number and quantity
            // columns.
            PrinterHelper.AutLine("80", yPos, 380, 3, true, false, item.getPrintText());

            PrinterHelper.AutCenter(PrinterHelper.TEXT, "470", yPos, 60, 8, item.num+"");
        }
    }


    /**
     * Scales the width and height separately to the exact target size, so the aspect ratio is not
     * kept. For example, an 80 by 110 bitmap scaled to 40 by 55 uses factors 0.5 and 0.5. The
     * filter flag smooths the result, and a new Bitmap is returned.
     */
    public static Bitmap imageScale(Bitmap bitmap, int dst_w, int dst_h) {
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();

        float scale_w = ((float) dst_w) / src_w;
        float scale_h = ((float) dst_h) / src_h;
        Matrix matrix = new Matrix();
        matrix.postScale(scale_w, scale_h);
        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);
    }

    /**
     * Image loader for the XPopup viewer. loadImage shows the picture at its original size with
     * the launcher icon as placeholder. getImageFile blocks on Glide's download future and returns
     * null when the download or the wait throws.
     */
    public static class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            //按原图尺寸加载
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher_round).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
