/*
 * Drives the main menu's boost page end to end against a reset RemoteDatabase and the WebBackend
 * test server. Each test seeds user u1 and the settings it needs, opens anamenu with the extras
 * the app passes, and taps views. It then advances the main looper and polls until database writes
 * land. The helpers share only the database, the latest dialog and toast, and the queue of started
 * activities, so every test seeds its own user first.
 */
package app.purchase;

import static com.jaltedor.likecandy.boostedhashtagsTest.read;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.WebBackend;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.google.firebase.FirebaseApp;
import com.jaltedor.likecandy.AppController;
import com.jaltedor.likecandy.R;
import com.jaltedor.likecandy.User;
import com.jaltedor.likecandy.anamenu;
import com.jaltedor.likecandy.api;
import com.jaltedor.likecandy.kredisatinal;
import com.jaltedor.likecandy.others;
import firebasedb.RemoteDatabase;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoostFragmentTest {
    @Before
    public void seed() throws Exception {
        // Runs before every test, so each one starts with a reset database and a started backend.
        // The user id "u1" set below must match the "users/u1" path that seedUser writes.
        RemoteDatabase.reset();
        WebBackend.start();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication()); // as MainActivity does before anamenu
        AppController.getInstance().userId = "u1";
    }

    /**
     * Writes one value at any path; it is used both for whole users and for single settings such
     * as others/kredisatisi.
     */
    static void set(String path, Object value) {
        RemoteDatabase.getInstance().getReference(path).setValue(value);
    }

    /**
     * Builds an active user (userdurum "1") with the given coins and lifetime click total and
     * writes it to users/u1 on every call, so a test can reseed between steps.
     */
    static void seedUser(long coins, long totalClicks) {
        User user = new User();
        user.setUserdurum("1");
        user.setCoincount(coins);
        user.setTotalclickcount(totalClicks);
        user.setPhonenumber("+905551112233");
        user.setLastorder("No Order");
        user.createdtime = 1000L;
        set("users/u1", user);
    }

    /** anamenu with the extras that MainActivity.openMainMenu sends; the page loads the likes list. */
    static BoostFragment open(long... adTime) {
        // Reads the others node as it is stored at this moment, so any set("others/...") made
        // earlier in the test is already reflected in these extras.
        others settings = read("others", others.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), anamenu.class)
                .putExtra("phonenumber", "+905551112233").putExtra("createdtime", 1000L).putExtra("userdurum", "1")
                .putExtra("reklink", settings.getReklink()).putExtra("reklimit", settings.getReklimit()).putExtra("reklamtakibi", settings.getReklamtakibi())
                .putExtra("responsestr", settings.getResponsestr()).putExtra("hourlimit", settings.getHourlimit()).putExtra("eskikilit", settings.getEskikilit())
                .putExtra("timelimit", settings.getTimelimit()).putExtra("blockcoinlimit", settings.getBlockcoinlimit())
                .putExtra("blockmodel1", settings.getBlockmodel1()).putExtra("blockmodel2", settings.getBlockmodel2());
        // The "time" extra is added only when a value is passed; any further values are ignored.
        if (adTime.length > 0) intent.putExtra("time", adTime[0]);
        anamenu screen = Robolectric.buildActivity(anamenu.class, intent).setup().get();
        // Three simulated seconds let the page's delayed work and first database callbacks finish
        // before the fragment is returned.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return (BoostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times. Each pass advances the main looper one simulated second and
        // sleeps 100 ms so background threads can deliver, which caps the wait at about ten real
        // seconds before the final assert fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    static SweetAlertDialog dialog() {
        // Casts the most recent dialog, so this throws ClassCastException if the latest dialog is
        // a plain Dialog.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    static void confirm() {
        dialog().findViewById(R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void tapRow(BoostFragment page, int row) {
        RecyclerView list = page.recyclerView;
        // Measure and layout are needed because an unsized RecyclerView has no view holders. The
        // 1000 by 5000 area keeps every row tapped here laid out, so
        // findViewHolderForAdapterPosition does not return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    static Intent started(BoostFragment page) {
        // Takes the next started intent from the shadow's queue, so a second call returns null
        // unless another activity was started.
        return shadowOf(page.getActivity()).getNextStartedActivity();
    }

    @Test
    public void announcementShowsAndItsLinkOpens() {
        seedUser(0, 0);
        set("others/duyurudurum", "1");
        // The first open has only duyurudurum set and shows the announcement text. The second open
        // also has duyurulinkdurum set and expects a confirm button that opens the link.
        open();
        assertEquals("Yeni paketler eklendi!", dialog().getContentText());
        set("others/duyurulinkdurum", "1");
        BoostFragment page = open();
        assertEquals("Devam Et", dialog().getConfirmText());
        confirm();
        Intent view = started(page);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8765/news", view.getDataString());
    }

    @Test
    public void networkListsItsPackagesOrShowsMaintenance() {
        seedUser(0, 0);
        BoostFragment page = open();
        // The likes list has ten rows; row 2 needs at least 150 units and 13 coins.
        assertEquals(10, page.recyclerView.getAdapter().getItemCount());
        api third = page.services.get(2);
        assertEquals("150", third.getKat_minadet());
        assertEquals("13", third.getKat_minkredi());
        page.followersButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("50", page.services.get(1).getKat_minadet());
        assertEquals("18", page.services.get(1).getKat_minkredi());
        set("api/izlenme/kat_durum", "0");
        // With the views service's kat_durum set to "0", its button shows the "Servis Durum"
        // dialog and empties the list instead of loading rows.
        page.viewsButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Servis Durum", dialog().getTitleText());
        assertTrue(page.services.isEmpty());
    }

    @Test
    public void selectingAPackageChecksTheCoins() {
        // With 9 coins, row 1 costs 9, so its options panel opens. Row 2 costs 13, so the panel
        // hides and the no-credit dialog's confirm button opens kredisatinal.
        seedUser(9, 0);
        BoostFragment page = open();
        tapRow(page, 1);
        assertEquals(View.VISIBLE, page.optionsPanel.getVisibility());
        assertEquals("Gönderinize gerçek kullanıcılardan beğeni gelir.", page.infoText.getText().toString());
        tapRow(page, 2);
        assertEquals(View.INVISIBLE, page.optionsPanel.getVisibility());
        assertEquals("Yeterli Krediniz Yok!", dialog().getTitleText());
        confirm();
        assertEquals(kredisatinal.class.getName(), started(page).getComponent().getClassName());
    }

    /**
     * Seeds the coins, opens the page, picks a row, enters a post link and confirms the order
     * dialog; callers then wait for the asynchronous result.
     */
    private static BoostFragment order(long coins, int row) {
        seedUser(coins, 0);
        BoostFragment page = open();
        tapRow(page, row);
        page.linkInput.setText("https://instagram.com/p/abc");
        page.orderButton.performClick();
        confirm();
        return page;
    }

    @Test
    public void orderIsPlacedDebitedOnceAndRecorded() throws Exception {
        // The backend's order count shows that exactly one order reached the panel.
        int before = WebBackend.orderCount();
        order(20, 1);
        await(() -> read("users/u1/userorders", Map.class) != null && read("userorders", Map.class) != null);
        assertEquals(before + 1, WebBackend.orderCount());
        // 20 coins minus row 1's price of 9 leaves 11, and a single record under each userorders
        // node shows the debit ran only once.
        assertEquals(11, read("users/u1", User.class).getCoincount());
        assertEquals(String.valueOf(before + 1), read("users/u1/orderid", String.class));
        assertEquals("100 adet Beğeni", read("users/u1/orderedservice", String.class));
        Map<?, ?> mine = read("users/u1/userorders", Map.class);
        assertEquals(1, mine.size());
        Map<?, ?> record = (Map<?, ?>) mine.values().iterator().next();
        assertEquals("100", record.get("siparişmiktar"));
        assertEquals("9", record.get("siparişkredi"));
        assertEquals("Pending", record.get("siparişdurum"));
        assertEquals(1, read("userorders", Map.class).size());
        // Two more simulated seconds are needed before the success dialog appears.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Siparişiniz başarılı!", dialog().getContentText());
    }

    @Test
    public void panelErrorChangesNothingAndTooFewCoinsOffersCredits() throws Exception {
        set("api/begeni/kat_key", "eHg=");
        // The overwritten api/begeni kat_key makes the backend answer row 0's order with an error,
        // so the coins stay at 20 and no userorders node is created.
        order(20, 0);
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Siparişinizde bir hata oluştu!"));
        assertEquals(20, read("users/u1", User.class).getCoincount());
        assertNull(read("userorders", Map.class));
        // With only 4 coins, the no-credit dialog appears before anything is sent, and the balance
        // is untouched.
        order(4, 0);
        assertEquals("Yeterli Krediniz Yok!", dialog().getTitleText());
        assertEquals(4, read("users/u1", User.class).getCoincount());
    }

    @Test
    public void claimingARewardCreditsOneCoinOrSaysWhy() throws Exception {
        seedUser(3, 0);
        BoostFragment page = open();
        page.claimRewardButton.performClick();
        // A normal claim turns 3 coins into 4, raises both click counters to 1, and then hides the
        // loading indicator.
        await(() -> read("users/u1", User.class).getCoincount() == 4);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        User user = read("users/u1", User.class);
        assertEquals(4, user.getCoincount());
        assertEquals(1, user.getClickcount());
        assertEquals(1, user.getTotalclickcount());
        assertEquals("1 kredi bakiyenize eklenmiştir!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.loadingIndicator.getVisibility());

        seedUser(3, 0); // an ad time still ahead of the server clock: the waiting check credits the coin itself
        // With "time" an hour ahead, the coin still arrives but clickcount stays at 0.
        open(System.currentTimeMillis() + 3600000L).claimRewardButton.performClick();
        await(() -> read("users/u1", User.class).getCoincount() == 4);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(4, read("users/u1", User.class).getCoincount());
        assertEquals(0, read("users/u1", User.class).getClickcount());

        // A lifetime total of 1000 clicks hits the limit: no coin is credited and kredisatinal
        // opens.
        seedUser(3, 1000);
        page = open();
        page.claimRewardButton.performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Reklam Tıklama Limitiniz doldu!"));
        assertEquals(3, read("users/u1", User.class).getCoincount());
        assertEquals(kredisatinal.class.getName(), started(page).getComponent().getClassName());

        seedUser(3, 0); // clicked within the hour
        set("users/u1/lastclicktime", System.currentTimeMillis());
        // A lastclicktime of now produces the hourly-limit toast and leaves 3 coins.
        open().claimRewardButton.performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saatlik limitiniz doldu!"));
        assertEquals(3, read("users/u1", User.class).getCoincount());

        set("others/kredikazanimi", "0");
        // With kredikazanimi at "0", the refusal toast shows at once, so no await is needed.
        open().claimRewardButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Bu Servis geçici süre devre dışı!"));
    }

    @Test
    public void buyButtonOpensTheStoreOnceWithItsExtrasOrSaysItIsOff() {
        seedUser(0, 0);
        BoostFragment page = open();
        // Two quick clicks start the store only once; the second started() returning null proves
        // it.
        page.buyCreditsButton.performClick();
        ShadowLooper.idleMainLooper();
        page.buyCreditsButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent store = started(page);
        assertNull(started(page));
        assertEquals(kredisatinal.class.getName(), store.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/sale", store.getStringExtra("satlink"));
        // The extras are copied from the seeded others node, and kampanya100 arrives as a long
        // here.
        assertEquals(10L, store.getLongExtra("kampanya100", 0));
        assertEquals("23.99 USD", store.getStringExtra("tutar2000"));
        assertEquals("1", store.getStringExtra("durum500"));
        assertEquals("0", store.getStringExtra("gpacontroller"));
        set("others/kredisatisi", "0");
        // With kredisatisi at "0", the button only shows a toast and starts nothing.
        page = open();
        page.buyCreditsButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(started(page));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Geçici olarak kredi satamıyoruz!"));
    }

    @Test
    public void hashtagGeneratorGives29TagsAndCopiesThem() {
        seedUser(0, 0);
        BoostFragment page = open();
        // "cat" yields 29 space-separated tags starting with #cat #cats #catx, and the copy button
        // puts exactly that text on the clipboard.
        page.hashtagInput.setText("cat");
        page.hashtagButton.performClick();
        String tags = page.hashtagOutput.getText().toString();
        assertEquals(29, tags.trim().split(" ").length);
        assertTrue(tags.startsWith("#cat #cats #catx "));
        page.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(tags, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Hashtags copied!", ShadowToast.getTextOfLatestToast());
    }
}
