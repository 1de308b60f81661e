/*
 * Turns dp into pixels using the system display density, rounded; at density 2.5, 10 dp gives 25.
 */
package www.keymakers.co.mansourcollege.utils;

import android.content.res.Resources;

public class DimensionsUtils {

    public static int convertDpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
