// Stand-in for the ImageSelector library (com.jaiky.imagespickers), not the library's own code.
package com.jaiky.imagespickers;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows the image at path in imageView; the picker uses it for every thumbnail.
 */
public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
