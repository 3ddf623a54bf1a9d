/*
 * Opens the private "splash-welcome" preferences file and keeps a single editor for it; changes
 * made through editor are saved only after apply or commit.
 */
package app.purchase;

import android.content.Context;
import android.content.SharedPreferences;

/** Tiny wrapper over the "splash-welcome" SharedPreferences bucket. */
public final class SplashPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public SplashPrefs(Context context) {
        this.prefs = context.getSharedPreferences("splash-welcome", Context.MODE_PRIVATE);
        // One editor is created per instance, so all edits made through this object share the same
        // pending batch.
        this.editor = prefs.edit();
    }
}
