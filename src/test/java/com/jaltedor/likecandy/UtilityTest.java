/*
 * Checks that Utility.setListViewHeightBasedOnChildren sets a list's layout height from its rows:
 * with identical rows, two rows must measure twice one row's height plus one divider, for example
 * 48 + 48 + 1 = 97.
 */
package com.jaltedor.likecandy;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    @Test
    public void sizesAListOfFewerThanThreeRows() {
        ListView one = sized("a"), two = sized("a", "b");
        assertEquals(2 * one.getLayoutParams().height + two.getDividerHeight(), two.getLayoutParams().height);
    }

    private static ListView sized(String... rows) {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, rows));
        // The height starts at 0 and the width at 100, so any height read afterwards was set by
        // the helper.
        list.setLayoutParams(new ViewGroup.LayoutParams(100, 0));
        Utility.setListViewHeightBasedOnChildren(list);
        return list;
    }
}
