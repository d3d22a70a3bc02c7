// Stand-in for XEditText (com.xw.repo), which no registry here serves: an EditText whose text is
// set and read as a String.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class XEditText extends AppCompatEditText {

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextEx(String text) {
        setText(text);
    }

    public String getTextEx() {
        return getText() == null ? "" : getText().toString();
    }
}
