/*
 * Contract for the HTTP client that OkGoHttpUtil implements: a GET with query parameters, a POST
 * with a JSON body and a file upload. Each reports back through the nested Callback with either
 * the raw response body or OkGo's failed Response. UploadCallback adds progress and finish events
 * to those two outcomes.
 */
package com.lorberex.OldStreetManage.other.common.network;

import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.Map;

public interface OkGoHttpManager extends Serializable {


    //异步获取
    void asyncGet(String url, Map<String, String> mapParams, final Callback callback);

    //Post Json请求
    void RequestJsonPost(String url, Map<Object, Object> mapParams, Callback callback);

    //图片上传请求
    void RequestUploadPictures(String url,String path,Callback callback);


    //自定义接口
    interface Callback {
        /**
         * 成功接口
         */
        void onResponse(String response);

        /**
         * 失败接口
         */
        void onError(Response<String> response);
    }

    interface UploadCallback {
        /**
         * 成功接口
         */
        void onResponse(String response);

        /**
         * 进度更新
         */
        void onProgress(float progress, long networkSpeed);

        /**
         * 结束
         */
        void onFinish();

        /**
         * 失败接口
         */
        void onError(String response);

    }


}
