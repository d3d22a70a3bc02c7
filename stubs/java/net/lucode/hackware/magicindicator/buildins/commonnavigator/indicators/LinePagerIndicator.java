// Stand-in for MagicIndicator's LinePagerIndicator: a line in the first given colour under the
// selected title, as wide as the title or, in MODE_EXACTLY, the given width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * Unlike the library, which blends the given colours between pages, this stub shows only the
     * first one, as a background.
     */
    public void setColors(Integer... colors) {
        setBackgroundColor(colors[0]);
    }

    @Override
    public void onPageSelected(View title, long duration, Interpolator interpolator) {
        int width = mode == MODE_EXACTLY ? (int) lineWidth : title.getWidth();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params.width != width) {
            params.width = width;
            params.height = UIUtil.dip2px(getContext(), 3);
            setLayoutParams(params);
        }
        animate().translationX(title.getLeft() + (title.getWidth() - width) / 2f)
                .setDuration(duration).setInterpolator(interpolator).start();
    }
}
