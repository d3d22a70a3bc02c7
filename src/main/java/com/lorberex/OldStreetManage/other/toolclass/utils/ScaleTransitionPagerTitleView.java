/*
 * Pager title view that draws the selected title at full size and every other title at mMinScale,
 * switching on MagicIndicator's onSelected and onDeselected calls.
 */
package com.lorberex.OldStreetManage.other.toolclass.utils;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 选中的标题原大显示，其余缩小
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

    /**
     * Scale for deselected titles, which are drawn at 90 percent; a value of 1 would turn the
     * effect off.
     */
    private float mMinScale = 0.9f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(mMinScale);
        setScaleY(mMinScale);
    }
}
