/*
 * Runs when a purchase has been consumed. On success it picks the credit package from purchase.b()
 * and posts it via Volley to the server address in the satlink intent extra. Each package has its
 * own request class, response listener and error listener. The response listeners later credit the
 * account through the database handlers. clickCount on the activity is reset after every response.
 */
package app.purchase;

import com.android.billingclient.api.Purchase;
import com.jaltedor.likecandy.kredisatinal;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public final class PurchaseResultListener implements com.android.billingclient.api.ConsumeResponseListener {
   /**
    * Supplies the intent extras, the Volley context and clickCount.
    */
   public final kredisatinal activity;
   /**
    * Passed through to the requests and handlers through this listener.
    */
   public final Purchase purchase;

   @Override
   public final void onConsumeResponse(com.android.billingclient.api.BillingResult billingResult) {
      // A request is sent only when billingResult.a is 0; otherwise only the reset below runs.
      if (billingResult.a == 0) {
         RequestQueue queue;
         StringRequest request;
         // Each test first checks purchase.b() for the exact id, then its first element as a
         // substring. The first branch that matches wins, and an empty list throws
         // IndexOutOfBoundsException on get(0).
         if (this.purchase.b().contains("buy2000kredi") || ((String)this.purchase.b().get(0)).contains("buy2000kredi")) {
            queue = Volley.newRequestQueue(this.activity);
            // A new request queue is created for each consumed purchase.
            request = new Buy2000Request(this, this.activity.getIntent().getStringExtra("satlink"), new PurchaseResponseListener(this), new QuietErrorListener());
            queue.add(request);
         } else if (this.purchase.b().contains("buy1000kredi") || ((String)this.purchase.b().get(0)).contains("buy1000kredi")) {
            queue = Volley.newRequestQueue(this.activity);
            request = new Buy1000Request(this, this.activity.getIntent().getStringExtra("satlink"), new SatisResponseListener3(this), new NoOpCallback());
            queue.add(request);
         } else if (this.purchase.b().contains("buy500kredi") || ((String)this.purchase.b().get(0)).contains("buy500kredi")) {
            queue = Volley.newRequestQueue(this.activity);
            request = new Buy500Request(this, this.activity.getIntent().getStringExtra("satlink"), new SatisResponseListener4(this), new NoOpErrorListener());
            queue.add(request);
         } else if (this.purchase.b().contains("buy250kredi") || ((String)this.purchase.b().get(0)).contains("buy250kredi")) {
            queue = Volley.newRequestQueue(this.activity);
            request = new Buy250Request(this, this.activity.getIntent().getStringExtra("satlink"), new SatisResponseListener5(this), new NoopErrorListener2());
            queue.add(request);
         } else if (this.purchase.b().contains("buy100kredi") || ((String)this.purchase.b().get(0)).contains("buy100kredi")) {
            queue = Volley.newRequestQueue(this.activity);
            request = new BuyKrediRequest(this, this.activity.getIntent().getStringExtra("satlink"), new SatisResponseListener(this), new NoopErrorListener());
            queue.add(request);
         } else if (this.purchase.b().contains("buy50kredi") || ((String)this.purchase.b().get(0)).contains("buy50kredi")) {
            queue = Volley.newRequestQueue(this.activity);
            request = new Buy50Request(this, this.activity.getIntent().getStringExtra("satlink"), new SatisResponseListener2(this), new SilentErrorListener());
            queue.add(request);
         }
      }

      // Runs after every branch, including when no package matched or billing failed.
      this.activity.clickCount = 0;
   }

   /**
    * Both values are stored for use once the consume response arrives.
    */
   public PurchaseResultListener(kredisatinal activity, Purchase purchase) {
      super();
      this.activity = activity;
      this.purchase = purchase;
   }
}
