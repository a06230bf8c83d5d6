// Stand-in for the ImageSelector library (com.jaiky.imagespickers), not the library's own code.
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Opens the picker. The picked paths come back to the fragment's or activity's onActivityResult under the
 * config's request code, as the string list extra {@link #EXTRA_RESULT}, and are also put in the
 * config's path list.
 */
public class ImageSelector {

    public static final String EXTRA_RESULT = "select_result";

    /**
     * The config of the picker being shown.
     */
    static ImageConfig sImageConfig;

    public static void open(Fragment fragment, ImageConfig config) {
        sImageConfig = config;
        fragment.startActivityForResult(new Intent(fragment.getContext(), ImageSelectorActivity.class), config.getRequestCode());
    }

    public static void open(Activity activity, ImageConfig config) {
        sImageConfig = config;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), config.getRequestCode());
    }
}
