// Stand-in for IntentAnimation's CustomIntent.customType (not served), under the code's name: sets
// the activity's transition for the named direction.
package util;

import android.app.Activity;
import android.content.Context;

import com.jaltedor.likecandy.R;

public final class PrefsUtil {
    private PrefsUtil() {}

    public static void applyTransition(Context context, String type) {
        if ("left-to-right".equals(type)) {
            ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else if ("right-to-left".equals(type)) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
