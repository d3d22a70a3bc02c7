/*
 * Attaches a TextWatcher to an EditText that calls back after every text change, passing the
 * EditText itself so the callback can read the current text.
 */
package com.lorberex.OldStreetManage.other.toolclass.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PermissionsMethodsUtil {

    public interface CallEditTextBack {
        void resultEditText(EditText editText);
    }

    /**
     * 输入框文字每次变化后回调
     */
    public static void textChangedListener(final EditText editText, final CallEditTextBack callBack) {
        // Each call adds another watcher, so calling this twice on one field makes every change
        // call back twice.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                callBack.resultEditText(editText);
            }
        });
    }
}
