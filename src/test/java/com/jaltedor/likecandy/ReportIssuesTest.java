/*
 * Fills in the report form and checks the mail intent it sends through a chooser. send() picks a
 * category by spinner position, types the text, clicks send and unwraps the chooser's
 * EXTRA_INTENT, asserting it is an rfc822 ACTION_SEND. The seed sets userId to u1 and writes a
 * user with 5 coins, whose phone number and id appear in the delete request.
 */
package com.jaltedor.likecandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import firebasedb.RemoteDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReportIssuesTest {
    @Before
    public void seed() {
        RemoteDatabase.reset();
        AppController.getInstance().userId = "u1";
        // This record supplies the phone number that the delete request adds to the mail text.
        boostedhashtagsTest.seedUser(5);
    }

    private Intent send(int category) {
        ReportIssues screen = Robolectric.buildActivity(ReportIssues.class).setup().get();
        ((Spinner) screen.findViewById(R.id.options_spinner)).setSelection(category);
        ((EditText) screen.findViewById(R.id.et_content)).setText("It broke");
        screen.findViewById(R.id.btn_send).performClick();
        // Idling lets any work the click posts finish before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        return mail;
    }

    @Test
    public void plainReportGoesToMail() {
        Intent mail = send(0);
        assertEquals("Order Problem - Like Candy", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("It broke", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteRequestAddsPhoneAndCodeOfActiveUser() {
        // Spinner position 3 is the delete request: the text keeps the typed words and adds the
        // user's phone number and id.
        Intent mail = send(3);
        assertEquals("Delete Account Datas - Like Candy", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("It broke") && text.contains("+905551112233") && text.contains("code is : u1"));
    }
}
