/*
 * Calls lazyLoad when the fragment is visible and its activity has been created. Both
 * onActivityCreated and setUserVisibleHint(true) go through isCanLoadData, which needs both flags.
 * The visibility flag is cleared after loading, so each later visible hint loads again.
 */
package com.lorberex.OldStreetManage.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class LazyBaseFragment extends BaseImmersionFragment {

    /**
     * 判断Fragment是否初始化
     */
    protected boolean isViewInitiated;
    /**
     * 判断Fragment是否展示给用户
     */
    protected boolean isVisibleToUser;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        isCanLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            isCanLoadData();
        }
    }

    /**
     * 是否需要懒加载
     */
    private void isCanLoadData() {
        if (!isViewInitiated) {
            return;
        }

        if (isVisibleToUser) {
            lazyLoad();
            // Without this reset, the onActivityCreated path could trigger a second load for the
            // same visible hint.
            isVisibleToUser = false;
        }
    }

    protected abstract void lazyLoad();

}
