// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here
// serves: the tab strip that holds a CommonNavigator.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Unlike the library's MagicIndicator, this stub lacks onPageScrolled and
 * onPageScrollStateChanged; only selection reaches the navigator.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        navigator.onAttachToMagicIndicator();
    }

    public void onPageSelected(int index, long duration, Interpolator interpolator) {
        if (navigator != null) {
            navigator.onPageSelected(index, duration, interpolator);
        }
    }
}
