/*
 * Runs the main menu screen for seeded user u1 and checks the live coin count, the coin-based
 * blocking rules, token storage, the seven-tap copy and the drawer's items. open() goes through
 * the launch screen, drains what it started and calls openMainMenu, so the menu gets the extras
 * the app really sends. slideOpen and select drive the drawer by hand, running posted tasks and
 * computeScroll until its animations settle, because Robolectric draws no frames. Each test begins
 * from a cleared database, no signed-in user, fresh Firebase app instances and u1 with 20 coins.
 */
package com.jaltedor.likecandy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import anim.FlipAnimation;
import app.purchase.BoostFragment;
import app.purchase.PolicyFragment;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import firebasedb.RemoteDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class anamenuTest {
    @Before
    public void seed() {
        RemoteDatabase.reset();
        FirebaseAuth.getInstance().signOut();
        // Clearing the app instances means none made by the previous test is reused.
        FirebaseApp.clearInstancesForTest();
        boostedhashtagsTest.seedUser(20);
    }

    private static void update(String path, Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key and value; each key is cast to String, so a non-String key
        // throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        RemoteDatabase.getInstance().getReference(path).updateChildren(map);
    }

    /** Opens the main screen from the intent that MainActivity.openMainMenu sends for user u1. */
    private static anamenu open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Every intent the launch screen started is drained, so the next one read is the one
        // openMainMenu starts.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        // openMainMenu reads the user id from AppController, so it must be set before the call.
        AppController.getInstance().userId = "u1";
        main.openMainMenu();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return Robolectric.buildActivity(anamenu.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void toolbarFollowsTheCoinCount() {
        anamenu screen = open();
        // The toolbar starts at the seeded 20 and follows a database change after one idle without
        // reopening the screen.
        assertEquals("20", screen.coinCountView.getText().toString());
        update("users/u1", "coincount", 35L);
        ShadowLooper.idleMainLooper();
        assertEquals("35", screen.coinCountView.getText().toString());
    }

    /** Coins exactly at the rule's limit keep the account; one more blocks it and ends the session. */
    private static void blocksOnlyPast(long limit) {
        update("users/u1", "coincount", limit);
        open();
        assertEquals("1", boostedhashtagsTest.read("users/u1/userdurum", Object.class));
        update("users/u1", "coincount", limit + 1);
        // Each idle rethrows a RuntimeException raised by a queued callback; two such idles pass
        // before the toast and the "0" status appear.
        assertThrows(RuntimeException.class, ShadowLooper::idleMainLooper);
        assertThrows(RuntimeException.class, ShadowLooper::idleMainLooper);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Güvenlik gerekçesiyle hesabınız askıya"));
        assertEquals("0", boostedhashtagsTest.read("users/u1/userdurum", Object.class));
    }

    @Test
    public void coinLimitBlocks() {
        update("others", "blockcoinlimit", 100L);
        // With a limit of 100, 99 coins keep the account and 100 block it.
        blocksOnlyPast(99);
    }

    @Test
    public void model1BlocksCoinsOverClicksPlusThresholdWithoutOrders() {
        update("others", "blockmodel1", "1", "blockmodel1threshold", 5L);
        update("users/u1", "totalclickcount", 20L, "lastorder", "No Order");
        // Model 1 adds the threshold to the click count when there is no order: 20 + 5 = 25, so 25
        // coins are kept and 26 block.
        blocksOnlyPast(25);
    }

    @Test
    public void model2BlocksCoinsOverOrdersAndClicksPlusThreshold() {
        update("others", "blockmodel2", "1", "blockmodel2threshold", 10L);
        update("users/u1", "totalclickcount", 20L, "totalordervalue", 50L, "lastorder", "Order 7");
        // Model 2 adds orders, clicks and threshold: 50 + 20 + 10 = 80, so 80 coins are kept and
        // 81 block.
        blocksOnlyPast(80);
    }

    @Test
    public void storesTheTokenAndSubscribesTheTopic() {
        SharedPreferences fcm = open().getSharedPreferences("fcm_stand_in", Context.MODE_PRIVATE);
        assertNotNull(fcm.getString("token", null));
        // The token kept in those preferences must equal the one written at users/u1/token, and
        // the topic set must include likecandy.
        assertEquals(fcm.getString("token", null), boostedhashtagsTest.read("users/u1/token", Object.class));
        assertTrue(fcm.getStringSet("topics", null).contains("likecandy"));
    }

    @Test
    public void sevenTitleTapsCopyTheUserId() {
        anamenu screen = open();
        View title = screen.toolbar.findViewById(R.id.toolbar_title);
        // The first three taps are silent; the fourth starts the countdown, the sixth reaches its
        // last step and the seventh copies the id.
        for (int i = 1; i <= 3; i++) title.performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        title.performClick();
        assertEquals("Referans kodunuzu kopyalamaya son 3 adım kaldı", ShadowToast.getTextOfLatestToast());
        title.performClick();
        title.performClick();
        assertEquals("Referans kodunuzu kopyalamaya son 1 adım kaldı", ShadowToast.getTextOfLatestToast());
        title.performClick();
        assertEquals("Referans kodu kopyalandı!", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("u1", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Slides the drawer open: six items flip in one after another and end enabled. */
    private static anamenu slideOpen(anamenu screen) {
        // Opening without animation makes the drawer open at once, while its items still appear
        // through posted tasks.
        screen.drawerLayout.openDrawer(GravityCompat.START, false);
        assertEquals(6, screen.leftDrawer.getChildCount());
        while (!screen.leftDrawer.getChildAt(0).isShown()) shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(screen.leftDrawer.getChildAt(0).getAnimation() instanceof FlipAnimation);
        assertEquals(View.GONE, screen.leftDrawer.getChildAt(1).getVisibility());
        // One second of looper time lets all six items finish flipping in and become enabled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < 6; i++) assertTrue(screen.leftDrawer.getChildAt(i).isShown() && screen.leftDrawer.getChildAt(i).isEnabled());
        return screen;
    }

    /** Taps item i, lets the drawer close and returns the bitmap under the reveal (null when none). */
    private static Bitmap select(anamenu screen, int i) {
        screen.leftDrawer.getChildAt(i).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Robolectric draws no frames: do the drawing's part of the drawer's settle (computeScroll each frame).
        for (int f = 0; f < 500 && screen.drawerLayout.isDrawerVisible(GravityCompat.START); f++) { screen.drawerLayout.computeScroll(); ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); }
        assertFalse(screen.drawerLayout.isDrawerVisible(GravityCompat.START));
        Drawable overlay = screen.findViewById(R.id.content_overlay).getBackground();
        // An overlay without a background means no reveal took place, which the close item relies
        // on.
        return overlay == null ? null : ((BitmapDrawable) overlay).getBitmap();
    }

    private static Fragment page(anamenu screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void kapatClosesTheDrawer() {
        anamenu screen = slideOpen(open());
        Fragment first = page(screen);
        // Item 0 only closes the drawer: no overlay and the same page fragment.
        assertNull(select(screen, 0));
        assertSame(first, page(screen));
    }

    @Test
    public void anasayfaAndPolicySwapThePageRevealedOverItsScreenshot() {
        anamenu screen = slideOpen(open());
        Fragment first = page(screen);
        // The current page's screenshot spans the content frame, and the same bitmap object
        // becomes the overlay once item 1 swaps the page.
        Bitmap shot = screen.menuController.currentFragment.getBitmap();
        assertEquals(screen.findViewById(R.id.content_frame).getWidth(), shot.getWidth());
        assertSame(shot, select(screen, 1));
        assertTrue(page(screen) instanceof BoostFragment && page(screen) != first);
        shot = slideOpen(screen).menuController.currentFragment.getBitmap();
        assertNotNull(shot);
        // Item 4 reveals the policy page over a fresh screenshot, and that page loads the policy
        // URL from the local backend.
        assertSame(shot, select(screen, 4));
        WebView policy = (WebView) ((PolicyFragment) page(screen)).getView();
        assertEquals("http://127.0.0.1:8765/policy", shadowOf(policy).getLastLoadedUrl());
    }

    @Test
    public void marketOpensTheStoreOnlyWhenSalesAreOn() {
        anamenu screen = slideOpen(open());
        select(screen, 2);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(kredisatinal.class.getName(), store.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/sale", store.getStringExtra("satlink"));
        // After sales are turned off in settings, the market item starts nothing and shows a toast
        // instead.
        update("others", "kredisatisi", "0");
        select(slideOpen(screen), 2);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Geçici olarak kredi satamıyoruz!"));
    }

    @Test
    public void ucretsizAndHakkindaOpenTheirPagesAndAnasayfaStillSwaps() throws Exception {
        anamenu screen = slideOpen(open());
        select(screen, 3);
        // Item 3 opens an outside web page and item 5 first targets the Instagram app by package
        // with the _u profile link.
        assertEquals("https://promo-site.example/landing/", shadowOf(screen).getNextStartedActivity().getDataString());
        select(slideOpen(screen), 5);
        Intent instagram = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals("http://instagram.com/_u/likecandy.help", instagram.getDataString());
        // Without the Instagram app (only a browser installed) the profile opens in the browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Main");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(browser, web);
        select(slideOpen(screen), 5);
        // With no app registered for that package, the plain profile link opens in the browser.
        assertEquals("http://instagram.com/likecandy.help", shadowOf(screen).getNextStartedActivity().getDataString());
        Fragment before = page(screen);
        select(slideOpen(screen), 1);
        // After outside pages were opened, item 1 still swaps in a new BoostFragment.
        assertTrue(page(screen) instanceof BoostFragment && page(screen) != before);
    }
}
