/*
 * Implements OkGoHttpManager on OkGo, and adds request builders for login, user info and the order
 * list that fill a parameter map and delegate to RequestJsonPost or asyncGet. Every request
 * prefixes InterfaceUrl.Base_url to its path, sends UserConfigCache's access token in a "token"
 * header and carries the tag "cancel", which OkGo can cancel by. GET and POST bodies are first
 * parsed into NetResultModel: a no_token result sends the user to login and drops the response,
 * otherwise the raw body string is passed on for the caller to parse again. Failures forward
 * OkGo's Response to Callback.onError.
 */
package com.lorberex.OldStreetManage.other.common.network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lorberex.OldStreetManage.base.BaseActivity;
import com.lorberex.OldStreetManage.main.UserConfigCache;
import com.lorberex.OldStreetManage.other.common.model.NetResultModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OkGoHttpUtil implements OkGoHttpManager {


    public void loginRequest(String user_name, String password, final Callback callback) {
        // Object keys and values because RequestJsonPost serializes the map with Gson into a body
        // such as {"user_name":...,"password":...}.
        Map<Object, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_name", user_name);
        paramsMap.put("password", password);
        RequestJsonPost(InterfaceUrl.login_url, paramsMap, callback);
    }



    public void userInfoRequest(final Callback callback) {
        // With a null map Gson produces the text "null", so the body is a JSON null.
        RequestJsonPost(InterfaceUrl.user_info_url, null, callback);
    }

    public void orderListRequest(final int state,  final int page, final Callback callback) {
        Map<String, String> paramsMap = new HashMap<>();
        // GET parameters are strings, so the ints are concatenated into text; state 2, page 1
        // sends pagesize=10, state=2 and page=1 on the order list path.
        paramsMap.put("pagesize", "10");
        paramsMap.put("state", "" + state);
        paramsMap.put("page", "" + page);

        asyncGet(InterfaceUrl.order_list_url, paramsMap, callback);
    }


    /**
     * 异步get
     */
    @Override
    public void asyncGet(String url, Map<String, String> mapParams, final Callback callback) {
        HttpHeaders headers = new HttpHeaders();
        // Read at send time, so a request made before login finishes carries whatever token the
        // cache held then.
        headers.put("token", UserConfigCache.access_token());
        OkGo.<String>get(InterfaceUrl.Base_url +url)
                .headers(headers)
                .params(mapParams)
                .tag("cancel")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonParser parser = new JsonParser();
                        // The body must be a JSON object; a malformed or non-object body throws
                        // here and the callback is never reached.
                        JsonObject mJson = parser.parse(response.body()).getAsJsonObject();
                        Gson gson = new Gson();
                        NetResultModel result = gson.fromJson(mJson, NetResultModel.class);
                        if (result.result == InterfaceUrl.no_token) {
                            BaseActivity.toLogin();
                            return;
                        }

                        // The original string is forwarded, not the parsed model.
                        callback.onResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // OkGo's own error handling runs before the caller is told.
                        super.onError(response);
                        callback.onError(response);
                    }
                });
    }

    @Override
    public void RequestJsonPost(String url, Map<Object, Object> mapParams, final Callback callback) {
        Gson gson = new Gson();
        // Serializes the parameter map into the JSON request body.
        String result = gson.toJson(mapParams);
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", UserConfigCache.access_token());
        OkGo.<String>post(InterfaceUrl.Base_url + url)
                .headers(headers)
                .upJson(result)
                .tag("cancel")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonParser parser = new JsonParser();
                        JsonObject mJson = parser.parse(response.body()).getAsJsonObject();
                        Gson gson = new Gson();
                        NetResultModel result = gson.fromJson(mJson, NetResultModel.class);
                        if (result.result == InterfaceUrl.no_token) {
                            BaseActivity.toLogin();
                            return;
                        }
                        callback.onResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onError(response);
                    }
                });
    }

    @Override
    public void RequestUploadPictures(String url, String path, final Callback callback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", UserConfigCache.access_token());

        OkGo.<String>post(InterfaceUrl.Base_url + url)
                .tag(this)
                .headers(headers)
                .params("file", new File(path))
                .tag("cancel")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Unlike GET and POST, the upload body is not checked for no_token and is
                        // forwarded unchanged.
                        callback.onResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onError(response);
                    }
                });
    }


}
