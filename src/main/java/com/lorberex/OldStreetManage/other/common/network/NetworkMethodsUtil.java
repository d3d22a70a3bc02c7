/*
 * Turns raw JSON responses from OkGoHttpUtil, reached through BaseApplication.okGoHttpUtil, into
 * stored session data or model lists, and hands the outcome to small callback interfaces. Each
 * request parses the body, checks the "result" field against InterfaceUrl.success, and on success
 * updates UserConfigCache or builds OrderListModel objects. On any other code it toasts the
 * server's "message" and never calls the callback, so callers get no failure signal through it.
 * Transport errors show a generic error toast the same way.
 */
package com.lorberex.OldStreetManage.other.common.network;

import android.app.Dialog;
import android.content.Context;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.lorberex.OldStreetManage.R;
import com.lorberex.OldStreetManage.base.BaseApplication;
import com.lorberex.OldStreetManage.main.UserConfigCache;
import com.lorberex.OldStreetManage.model.OrderListModel;

import java.util.ArrayList;
import java.util.List;

public class NetworkMethodsUtil {

    //登录请求

    public static void requestLogin(Context context, final String user_name, final String password, final CallBack callBack) {
        // The dialog opens before the request starts and is dismissed on both the response and the
        // error path.
        final Dialog dialog = DialogUIUtils.showLoading(context, InterfaceUrl.logining, true, false, false, false).show();
        BaseApplication.okGoHttpUtil.loginRequest(user_name, password, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String response) {
                // Dismissing before parsing means a malformed body that throws below still leaves
                // the dialog closed.
                dialog.dismiss();
                JsonParser parser = new JsonParser();
                JsonObject result_Object = parser.parse(response).getAsJsonObject();
                int code_status = result_Object.get("result").getAsInt();
                if (code_status == InterfaceUrl.success) {
                    JsonObject data_object = result_Object.get("data").getAsJsonObject();
                    String access_token = data_object.get("access_token").getAsString();
                    // Later requests read this token for their "token" header, so it must be
                    // stored before the success callback runs.
                    UserConfigCache.setAccess_token(access_token);
                    UserConfigCache.setLogin_name(user_name);
                    UserConfigCache.setLogin_password(password);
                    // The callback carries no data; callers read the cache that was just filled.
                    callBack.resultNullData();
                } else {
                    DialogUIUtils.showToastCenter(result_Object.get("message").getAsString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                dialog.dismiss();
                DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
            }
        });
    }


    //订单列表
    public static void requestOrderListData(int state,int page, final CallOrderBack callBack) {
        // No loading dialog here; state and page become query parameters, and the page size is
        // fixed by orderListRequest.
        BaseApplication.okGoHttpUtil.orderListRequest(state, page, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String response) {
                JsonParser parser = new JsonParser();
                JsonObject result_Object = parser.parse(response).getAsJsonObject();
                int code_status = result_Object.get("result").getAsInt();
                if (code_status == InterfaceUrl.success) {
                    JsonObject data_object = result_Object.get("data").getAsJsonObject();
                    // Each element of data.records becomes one OrderListModel, in the server's
                    // order.
                    JsonArray array = data_object.getAsJsonArray("records");
                    List<OrderListModel> dataList = new ArrayList<>();
                    Gson gson = new Gson();
                    for (JsonElement mJson : array) {
                        OrderListModel model = gson.fromJson(mJson, new TypeToken<OrderListModel>() {
                        }.getType());

                        // For a bonus order the first detail's text is replaced by the order total
                        // plus a points suffix, e.g. total_text "20" gives "20积分"; an empty
                        // details list would make get(0) throw.
                        if (model.system_order.getIsBonus()) {
                            model.details.get(0).show_text = model.system_order.total_text+"积分";
                        }
                        dataList.add(model);
                    }
                    // Called even when records is empty, in which case the list is empty.
                    callBack.resultDataList(dataList);
                } else {
                    DialogUIUtils.showToastCenter(result_Object.get("message").getAsString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
            }
        });
    }


    /**
     * Success signal without a payload, used by requestLogin.
     */
    public interface CallBack {
        void resultNullData();
    }


    public interface CallStrsBack {
        void resultStrsData(String memo, String office_memo);
    }

    public interface CallStrBack {
        void resultStrData(String data);
    }

    /**
     * Receives the parsed page of orders from requestOrderListData.
     */
    public interface CallOrderBack {
        void resultDataList(List<OrderListModel> data);
    }



}
