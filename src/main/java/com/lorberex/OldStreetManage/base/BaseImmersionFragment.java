/*
 * Base fragment that styles the system bars through ImmersionBar once its host activity is
 * created: dark status-bar text on a white bar, a black navigation bar and keyboard handling left
 * off.
 */
package com.lorberex.OldStreetManage.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.lorberex.OldStreetManage.R;

public abstract class BaseImmersionFragment extends Fragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initImmersionBar();
    }

    /**
     * 沉浸式化
     */
    protected void initImmersionBar() {
        // Subclasses may override initImmersionBar to change this styling.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .barColor(R.color.white_color)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .navigationBarColor(R.color.system_black_color)
                .init();
    }
}
