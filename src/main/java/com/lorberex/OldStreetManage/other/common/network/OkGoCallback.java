/*
 * Callback contract pairing a parsed org.json object on success with an error string.
 */
package com.lorberex.OldStreetManage.other.common.network;

import org.json.JSONObject;

public interface OkGoCallback {
    void onSuccess(JSONObject object);
    void onError(String error);
}
