/*
 * Walks the app from its launcher activity through at most four screens, building each from the
 * intent the one before it started so extras are carried over. The web backend and the startup
 * provider are started first so the screens' network reads and WorkManager work. For each screen
 * it idles the looper, prints the name, the latest toast and visible text, and draws the decor
 * view into a PNG. The walk ends when nothing is started or the started intent names no component.
 */
package com.jaltedor.likecandy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): runs the app in Robolectric from its launcher activity on the
 * stand-ins, follows each screen that it opens, prints what each shows and saves it as a PNG under
 * target/. Not part of the test run; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        backend.WebBackend.start();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.jaltedor.likecandy.androidx-startup");
        Intent next = new Intent(Intent.ACTION_MAIN).setClassName("com.jaltedor.likecandy", MainActivity.class.getName());
        // The cap of four screens ends the walk even if screens keep opening each other.
        for (int i = 0; next != null && i < 4; i++) {
            // The class is loaded from the intent's component name and the intent itself is
            // passed, so the screen sees the extras its caller set.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            System.out.println("== " + screen.getClass().getSimpleName() + (ShadowToast.getLatestToast() == null ? "" : "  toast: " + ShadowToast.getTextOfLatestToast()));
            View root = screen.getWindow().getDecorView();
            print(root);
            // NATIVE graphics mode makes drawing produce real pixels; createBitmap throws if the
            // decor view has zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-" + i + "-" + screen.getClass().getSimpleName() + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            next = shadowOf(screen).getNextStartedActivity();
            // An intent with no component, such as a link to an outside app, cannot be built as an
            // activity here, so it is printed and the walk stops.
            if (next != null && next.getComponent() == null) {
                System.out.println("-> " + next);
                next = null;
            }
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
