// Stand-in for MagicIndicator's IPagerIndicator: a mark that moves under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;
import android.view.animation.Interpolator;

public interface IPagerIndicator {
    void onPageSelected(View title, long duration, Interpolator interpolator);
}
