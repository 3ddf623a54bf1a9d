// Stand-in for the side menu's ScreenShotable (not served): a page that can capture itself
// (takeScreenShot) and hand over that capture (getBitmap).
package drawer;

import android.graphics.Bitmap;

public interface ScreenShotable {
    void takeScreenShot();

    Bitmap getBitmap();
}
