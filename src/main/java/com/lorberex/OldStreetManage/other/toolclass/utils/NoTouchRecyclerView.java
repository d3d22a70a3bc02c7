/*
 * A RecyclerView whose rows never receive touches: it intercepts every event so its children see
 * none, and reports each event unhandled so the touch passes up to the enclosing list row.
 */
package com.lorberex.OldStreetManage.other.toolclass.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 不处理触摸事件的RecyclerView，点击交给所在的列表项
 */
public class NoTouchRecyclerView extends RecyclerView {

    public NoTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
