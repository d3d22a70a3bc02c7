// Stand-in for MagicIndicator's CommonNavigator: a row of the adapter's titles by weight, the
// selected one marked, and the adapter's indicator under it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Unlike the library's CommonNavigator, this stub never scrolls and has no adjust-mode switch;
 * titles always share the width by weight.
 */
public class CommonNavigator extends FrameLayout {

    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    public void onAttachToMagicIndicator() {
        titleContainer.removeAllViews();
        if (indicator != null) {
            removeView((View) indicator);
        }
        Context context = getContext();
        for (int i = 0; i < adapter.getCount(); i++) {
            titleContainer.addView((View) adapter.getTitleView(context, i), new LinearLayout.LayoutParams(0,
                    LayoutParams.MATCH_PARENT, adapter.getTitleWeight(context, i)));
        }
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            addView((View) indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        // The indicator is placed once the titles have been laid out.
        post(new Runnable() {
            @Override
            public void run() {
                onPageSelected(selectedIndex, 0, null);
            }
        });
    }

    public void onPageSelected(int index, long duration, Interpolator interpolator) {
        int count = titleContainer.getChildCount();
        if (index < 0 || index >= count) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == index) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(titleContainer.getChildAt(index), duration, interpolator);
        }
    }
}
