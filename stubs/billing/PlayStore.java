// Stand-in for the Play Store's in-app billing service, which Robolectric lacks. Nothing binds it by
// itself: a test installs it through Robolectric's shadows (a ResolveInfo, package
// com.android.vending, for the intent "com.android.vending.billing.InAppBillingService.BIND", and
// ShadowApplication.setComponentNameAndServiceForBindService(component, store)). It sells the
// one-time products it is made with; a purchase (purchase token, "GPA." order id) exists only after
// the test's own call buy(..) or report(..); each purchase is consumed once. issued(..) tells the
// sale-check server (backend.WebBackend) whether a token came from here.
package billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PlayStore extends Binder {
    private static final Map<String, String> ISSUED = new ConcurrentHashMap<>(); // token -> product id
    private final SecureRandom random = new SecureRandom();
    private final Context context;
    private final List<String> products;
    private final Set<String> consumed = new HashSet<>();

    public PlayStore(Context context, String... productIds) {
        this.context = context.getApplicationContext();
        this.products = Arrays.asList(productIds);
    }

    /** Whether this store issued the purchase token for that product. */
    public static boolean issued(String token, String productId) {
        return token != null && productId != null && productId.equals(ISSUED.get(token));
    }

    public List<String> productDetails(List<String> ids, String type) throws JSONException {
        List<String> details = new ArrayList<>();
        for (String id : ids) {
            // Only one-time ("inapp") products are answered; subscription ("subs") queries, which
            // the Play Store also serves, get nothing.
            if (!products.contains(id) || !"inapp".equals(type)) continue;
            // The offer has an empty formattedPrice and no priceAmountMicros or priceCurrencyCode,
            // which real Play Store product details carry.
            details.add(new JSONObject().put("productId", id).put("type", type).put("title", id).put("name", id)
                    .put("packageName", context.getPackageName()).put("skuDetailsToken", digits(20))
                    .put("oneTimePurchaseOfferDetails", new JSONObject().put("offerIdToken", digits(20))
                            .put("formattedPrice", "")).toString());
        }
        return details;
    }

    public Bundle buyIntent(String productId, String type) {
        Bundle bundle = new Bundle();
        if (!products.contains(productId) || !"inapp".equals(type)) {
            bundle.putInt("RESPONSE_CODE", 4);
            bundle.putString("DEBUG_MESSAGE", "Item is not available for purchase.");
            return bundle;
        }
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
                .putExtra("productId", productId);
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    /** The buyer pays for a product: returns the purchase result the way the store's purchase screen does. */
    public synchronized Intent buy(String productId) throws JSONException {
        if (!products.contains(productId)) return new Intent().putExtra("RESPONSE_CODE", 4);
        String token = digits(16) + "." + digits(24);
        ISSUED.put(token, productId);
        String json = new JSONObject().put("orderId", "GPA." + digits(4) + "-" + digits(4) + "-" + digits(4) + "-" + digits(5))
                .put("packageName", context.getPackageName()).put("productId", productId)
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("purchaseToken", token).put("quantity", 1).put("acknowledged", false).toString();
        // The signature is empty, whereas the Play Store signs INAPP_PURCHASE_DATA with the app's
        // license key, so a signature check against that key fails for these purchases.
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", json)
                .putExtra("INAPP_DATA_SIGNATURE", "");
    }

    /** A purchase made outside the app: sent to the app as a PURCHASES_UPDATED broadcast. */
    public void report(String productId) throws JSONException {
        context.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .setPackage(context.getPackageName()).putExtras(buy(productId)));
    }

    public synchronized int consume(String token) {
        if (token == null || !ISSUED.containsKey(token) || !consumed.add(token)) return 8;
        return 0;
    }

    private String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }
}
