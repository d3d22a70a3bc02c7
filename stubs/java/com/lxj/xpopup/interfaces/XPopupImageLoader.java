// Stand-in for XPopup's XPopupImageLoader (com.lxj.xpopup), which no registry here serves: how
// the image viewer popup loads an image into a view or a file.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);

    File getImageFile(Context context, Object uri);
}
