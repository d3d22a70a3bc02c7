// Stand-in for SuperButton (top.androidman), which no registry here serves: a button whose
// clicks can be turned off and whose colour is set in code.
package top.androidman;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {

    private boolean buttonClickable = true;

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonClickable(boolean clickable) {
        buttonClickable = clickable;
        setEnabled(clickable);
    }

    public void setColorNormal(int color) {
        setBackgroundColor(color);
    }

    @Override
    public boolean performClick() {
        return buttonClickable && super.performClick();
    }
}
