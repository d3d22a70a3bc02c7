/*
 * Holds the network layer's shared settings as public static fields that can be reassigned at
 * runtime: texts for loading dialogs, response result codes, a base address and relative endpoint
 * paths. OkGoHttpUtil joins Base_url with a path for each request, and NetworkMethodsUtil and
 * OkGoHttpUtil compare each response's result field against these codes.
 */
package com.lorberex.OldStreetManage.other.common.network;

public class InterfaceUrl {
    public static String connecting = "正在连接...";
    public static String loading = "请稍后...";
    public static String sending = "正在发送...";
    public static String submiting = "正在提交...";
    public static String logining = "正在登录...";

    public static String app_privacy_url = "http://micromall.vendor.example/appPrivacy";


    public static String Agreement_url = "我已阅读并同意[《隐私服务协议》](https://www.vendor.example/logistics/web/agreement/index.html)";

    public static int page_size = 50;
    public static int page_few_size = 4;
    /**
     * Matched against the top-level "result" field of a response body; any other value counts as
     * failure in NetworkMethodsUtil.
     */
    public static int success = 1;
    public static int fail = 0;
    /**
     * When a GET or POST response carries this result, OkGoHttpUtil sends the user to login and
     * the caller's callback never runs.
     */
    public static int no_token = 1004;

    public static int refresh_token = 1005;

    public static int invalid_token = 1003;

    /**
     * Prepended to each relative path; the paths have no leading slash, so this value must end
     * with one.
     */
    public static String Base_url = "https://www.vendor.example/micromall/";

    public static String Base_infor_url = "http://merchant.hr.vendor.example/newDetail?id=";
    public static String Base_url1 = "http://192.168.0.35:8548/";

    public static String login_url = "login";

    public static String user_info_url = "v1/api/user/user_info";

    public static String order_list_url = "v1/api/xwkjmall_system_order/list";

    public static String order_detail_url = "v1/api/xwkjmall_system_order/";

    static String modify_phone_url = "v1/api/user/update_phone";


}
