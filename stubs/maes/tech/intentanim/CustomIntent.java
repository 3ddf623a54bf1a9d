// Stand-in for IntentAnimation's CustomIntent.customType (not served): sets the activity's
// transition for the named direction.
package maes.tech.intentanim;

import android.app.Activity;
import android.content.Context;

import com.jaltedor.likecandy.R;

public final class CustomIntent {
    private CustomIntent() {}

    public static void customType(Context context, String type) {
        // Other names do nothing here; the library also handles fade and vertical slide types.
        if ("left-to-right".equals(type)) {
            ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else if ("right-to-left".equals(type)) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
