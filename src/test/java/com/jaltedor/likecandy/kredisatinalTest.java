/*
 * Exercises the kredisatinal coin store against the in-memory RemoteDatabase, a WebBackend started
 * before each test, and a PlayStore fake bound in place of the billing service. storeIntent builds
 * the launch extras the screen reads, and installStore makes the billing bind resolve to the fake.
 * report broadcasts a purchase with one field altered. await idles the main looper until a
 * condition holds, since billing and backend replies arrive asynchronously. The tests cover
 * running with no store, crediting every pack, flagging a changed order id, and refusing a token
 * presented for the wrong product.
 */
package com.jaltedor.likecandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.widget.TextView;

import billing.PlayStore;
import firebasedb.RemoteDatabase;

import java.util.Map;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class kredisatinalTest {
    /**
     * Parallel arrays: index i gives a pack's coin count and its campaign bonus, used both in the
     * extras and in the expected balances.
     */
    static final String[] PACKS = {"50", "100", "250", "500", "1000", "2000"};
    static final long[] CAMPAIGN = {0, 10, 25, 50, 100, 200};

    @Before
    public void seed() throws Exception {
        RemoteDatabase.reset();
        AppController.getInstance().userId = "u1";
        // Every test starts from 7 coins, the base the balance assertions add to.
        boostedhashtagsTest.seedUser(7);
        // Started here so the sale link passed by storeIntent has a server to answer it.
        backend.WebBackend.start();
    }

    /** The intent that the store's callers (CreditStoreOpener, BoostFragment) send: their extras. */
    static Intent storeIntent(String durum100, String gpacontroller) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), kredisatinal.class)
                .putExtra("satlink", "http://127.0.0.1:8765/sale").putExtra("nerden", "anamenü").putExtra("gpacontroller", gpacontroller);
        // Each pack gets three extras keyed by its size: for example, pack 250 gets kampanya250 =
        // 25, tutar250 = "$250" and durum250 = "1".
        for (int i = 0; i < PACKS.length; i++) intent.putExtra("kampanya" + PACKS[i], CAMPAIGN[i])
                .putExtra("tutar" + PACKS[i], "$" + PACKS[i]).putExtra("durum" + PACKS[i], "1");
        // putExtra replaces the durum100 "1" set in the loop; the no-store test passes "0" and
        // expects the disabled-product toast from imageButton11.
        return intent.putExtra("durum100", durum100);
    }

    static PlayStore installStore() {
        ComponentName component = new ComponentName("com.android.vending", "PlayStore");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = component.getPackageName();
        info.serviceInfo.name = component.getClassName();
        // Makes the billing bind intent for com.android.vending resolve to a service, and
        // bindService then connects to the fake store instead of a real one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), info);
        // The six product ids follow buy<pack>kredi for the sizes in PACKS, the same ids hasSale
        // expects in recorded sales.
        PlayStore store = new PlayStore(RuntimeEnvironment.getApplication(), "buy50kredi", "buy100kredi", "buy250kredi",
                "buy500kredi", "buy1000kredi", "buy2000kredi");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(component, store);
        return store;
    }

    /**
     * Polls up to 100 rounds, each idling 100 ms of looper time and sleeping 50 ms, so it waits
     * about 5 s of real time at most. It returns without failing on timeout and leaves the
     * caller's assertions to catch it; the final idle runs anything posted after the condition
     * turned true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** A purchase of the product, reported by the store with one of its fields changed. */
    static void report(PlayStore store, String productId, String key, String value) throws Exception {
        // The purchase intent the fake returns for the product supplies the data; one JSON key,
        // for example orderId, is replaced.
        Intent bought = store.buy(productId);
        JSONObject purchase = new JSONObject(bought.getStringExtra("INAPP_PURCHASE_DATA")).put(key, value);
        // INAPP_PURCHASE_DATA is put after putExtras(bought) so the altered JSON replaces the
        // original; the broadcast is limited to this app's package.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtras(bought).putExtra("INAPP_PURCHASE_DATA", purchase.toString()));
    }

    /**
     * A sale counts only when orderid, productid buy<pack>kredi and tutar "$<pack>" all match, so
     * a sale recorded with the wrong product or amount for that order does not count.
     */
    static boolean hasSale(String path, String orderId, String pack) {
        for (Object sale : sales(path).values()) {
            Map<?, ?> fields = (Map<?, ?>) sale;
            if (orderId.equals(fields.get("orderid")) && ("buy" + pack + "kredi").equals(fields.get("productid")) && ("$" + pack).equals(fields.get("tutar"))) return true;
        }
        return false;
    }

    static Map<?, ?> sales(String path) {
        Map<?, ?> sales = boostedhashtagsTest.read(path, Map.class);
        // A path with no sales reads as null; mapping it to an empty map lets callers use size()
        // as 0.
        return sales == null ? Map.of() : sales;
    }

    @Test
    public void withoutPlayStoreTheButtonsAreOffAndTheScreenShowsLiveCoins() {
        // installStore is not called, so there is no billing service to bind and both purchase
        // buttons must stay disabled.
        ActivityController<kredisatinal> controller = Robolectric.buildActivity(kredisatinal.class, storeIntent("0", "0")).setup();
        kredisatinal screen = controller.get();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.findViewById(R.id.imageButton10).isEnabled());
        assertFalse(screen.findViewById(R.id.imageButton13).isEnabled());
        assertEquals("Check your google play account for the payment system!", ShadowToast.getTextOfLatestToast());
        assertEquals("7", ((TextView) screen.findViewById(R.id.toolbar_kredi)).getText().toString());
        // Rewriting the user after start shows the toolbar balance follows live database changes,
        // not just the value read at creation.
        boostedhashtagsTest.seedUser(42);
        ShadowLooper.idleMainLooper();
        assertEquals("42", ((TextView) screen.findViewById(R.id.toolbar_kredi)).getText().toString());
        screen.findViewById(R.id.imageButton11).performClick();
        assertEquals("Bu ürün geçici süre devre dışı!\nDaha sonra tekrar deneyin...", ShadowToast.getTextOfLatestToast());
        // Back must finish with RESULT_OK; the second screen checks the toolbar's image button
        // does the same, found by type among the toolbar's children.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        kredisatinal again = Robolectric.buildActivity(kredisatinal.class, storeIntent("1", "0")).setup().get();
        for (int i = 0; i < again.toolbar.getChildCount(); i++)
            if (again.toolbar.getChildAt(i) instanceof android.widget.ImageButton) again.toolbar.getChildAt(i).performClick();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void eachPackCreditsItsCoinsAndCampaignOnceAndRecordsTheSale() throws Exception {
        PlayStore store = installStore();
        long coins = 7;
        for (int i = 0; i < PACKS.length; i++) {
            // A new screen per pack, because each credited purchase finishes the screen.
            kredisatinal screen = Robolectric.buildActivity(kredisatinal.class, storeIntent("1", "0")).setup().get();
            // The purchase button is only enabled once productsLoaded turns "1".
            await(() -> screen.productsLoaded.equals("1"));
            assertTrue(screen.findViewById(R.id.imageButton10).isEnabled());
            store.report("buy" + PACKS[i] + "kredi");
            // Finishing marks the purchase as handled; the toast then names the pack size.
            await(screen::isFinishing);
            assertEquals(PACKS[i] + " krediniz bakiyenize eklenmiştir!", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            // The expected balance accumulates pack plus bonus: 7 + 50 + 0 = 57 after the first
            // pack, then 57 + 100 + 10 = 167, and 2557 after all six.
            assertEquals(coins += Long.parseLong(PACKS[i]) + CAMPAIGN[i], boostedhashtagsTest.readUser().getCoincount());
            // Each pack adds exactly one sale both to the global satis list and under the user,
            // and the user's lastorder must name that sale in both.
            assertEquals(i + 1, sales("satis").size());
            assertEquals(i + 1, sales("users/u1/satis").size());
            String order = boostedhashtagsTest.readUser().getLastorder();
            assertTrue(hasSale("satis", order, PACKS[i]) && hasSale("users/u1/satis", order, PACKS[i]));
            screen.billingClient.d.context.unregisterReceiver(screen.billingClient.d.receiver); // the code never ends its connection
        }
    }

    @Test
    public void anOrderIdNotFromPlayFlagsTheAccountUnlessGpacontrollerIsOne() throws Exception {
        PlayStore store = installStore();
        kredisatinal screen = Robolectric.buildActivity(kredisatinal.class, storeIntent("1", "0")).setup().get();
        await(() -> screen.productsLoaded.equals("1"));
        for (int i = 0; i < PACKS.length; i++) {
            // Reset to 7 coins each round so every pack is checked from the same start.
            boostedhashtagsTest.seedUser(7);
            int sold = i;
            // With gpacontroller "0", a changed order id must set coincount to -1 and userdurum
            // and useronay to "0".
            report(store, "buy" + PACKS[i] + "kredi", "orderId", "1234567890." + i);
            // The global sale is still recorded, so the count passing i shows this round was
            // processed.
            await(() -> sales("satis").size() > sold);
            User user = boostedhashtagsTest.readUser();
            assertEquals(-1, user.getCoincount());
            assertEquals("0", user.getUserdurum());
            assertEquals("0", user.getUseronay());
            assertEquals(i + 1, sales("satis").size());
        }
        // No changed order reaches the user's own sales, and the screen stays open, unlike a
        // credited purchase.
        assertEquals(0, sales("users/u1/satis").size());
        assertFalse(screen.isFinishing());
        // Without this, the first screen's receiver would still be registered when the next
        // purchase is broadcast.
        screen.billingClient.d.context.unregisterReceiver(screen.billingClient.d.receiver);
        boostedhashtagsTest.seedUser(7);
        // With gpacontroller "1" the same kind of changed order id is credited: 7 + 50 = 57 coins,
        // and the screen finishes.
        kredisatinal trusted = Robolectric.buildActivity(kredisatinal.class, storeIntent("1", "1")).setup().get();
        await(() -> trusted.productsLoaded.equals("1"));
        report(store, "buy50kredi", "orderId", "1234567890.9");
        await(trusted::isFinishing);
        assertEquals(7 + 50, boostedhashtagsTest.readUser().getCoincount());
    }

    @Test
    public void aTokenTheStoreNeverIssuedGetsFalseAndNoCoins() throws Exception {
        PlayStore store = installStore();
        kredisatinal screen = Robolectric.buildActivity(kredisatinal.class, storeIntent("1", "0")).setup().get();
        await(() -> screen.productsLoaded.equals("1"));
        // The first report presents an invented token; the second presents the token issued for
        // the 50 pack as a 2000 purchase.
        report(store, "buy50kredi", "purchaseToken", "1111.2222");
        // buy is called again only to read the token the fake issues for buy50kredi.
        String issuedFor50 = new JSONObject(store.buy("buy50kredi").getStringExtra("INAPP_PURCHASE_DATA")).getString("purchaseToken");
        report(store, "buy2000kredi", "purchaseToken", issuedFor50);
        await(() -> !ShadowLog.getLogsForTag("ResponseSatis").isEmpty());
        // The first backend reply logged under ResponseSatis must be the false status. An
        // unchanged balance of 7, no recorded sale and an open screen show that neither report
        // credited anything.
        assertEquals("{\"status\": \"false\"}", ShadowLog.getLogsForTag("ResponseSatis").get(0).msg);
        assertEquals(7, boostedhashtagsTest.readUser().getCoincount());
        assertEquals(0, sales("satis").size());
        assertFalse(screen.isFinishing());
    }
}
