/*
 * Builds the dialogduyuru activity through its full lifecycle and checks that the root of its
 * content view is a LinearLayout, that is, that its layout was inflated.
 */
package com.jaltedor.likecandy;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class dialogduyuruTest {
    @Test
    public void showsItsLayout() {
        dialogduyuru activity = Robolectric.buildActivity(dialogduyuru.class).setup().get();
        // android.R.id.content is the frame the activity's content view is placed in, so its first
        // child is the inflated root.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
    }
}
