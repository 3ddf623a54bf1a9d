/*
 * Sells in-app credit packs. onCreate shows the user's credit count from a live remote-database
 * listener, binds to the Play billing service, and, once setup reports success, queries details
 * for six fixed in-app products. Each of six buttons calls launchPurchase when its intent extra
 * allows it, the shared clickCount is 0 and productsLoaded is "1". launchPurchase finds the
 * matching ProductDetails in productDetailsList, builds BillingFlowParams and starts
 * ProxyBillingActivity with the returned buy intent. Purchase results reach onPurchasesUpdated,
 * which sends one consume request per purchase to a PurchaseResultListener. onDestroy removes the
 * database listener that onCreate added.
 */
package com.jaltedor.likecandy;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import billinginternal.BillingLogger;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.f_2;

import billing.BillingRunnable;
import billing.BillingServiceConnection;
import billing.BillingSetupListener;
import billing.BuyIntentCallable;
import billing.ConsumeFallback;
import billing.ConsumeParams;
import billing.ProductDetailsFallback;
import billing.ProductDetailsListener;
import billing.PurchasesReceiver;
import billing.PurchasesUpdatedListener;
import billing.SimpleBuyIntentCallable;

import app.purchase.PurchaseResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import maes.tech.intentanim.CustomIntent;

import events.EventFactory;

import billinginternal.BillingEvent;
import billinginternal.ImmutableList;
import billinginternal.ImmutableListIterator;
import billinginternal.Logger;
import billinginternal.Preconditions;

import collections.CollectionDefaults;
import collections.ImmutableArrayList;
import collections.ImmutableIterator;
import collections.IndexedIterator;
import collections.SingletonImmutableList;

import firebasedb.DbError;
import firebasedb.DbReference;
import firebasedb.DbValueCallback;
import firebasedb.RemoteDatabase;

/**
 * Implements PurchasesUpdatedListener and passes itself as the second argument when building a_2
 * in onCreate, so the same instance owns the billing client, the product list and the click gate.
 */
public class kredisatinal extends AppCompatActivity implements PurchasesUpdatedListener {

    public Toolbar toolbar;
    public TextView creditText;
    public Typeface typeface;
    /**
     * Created once in onCreate and then used by the setup block, the product-details query,
     * launchPurchase and the consume requests in onPurchasesUpdated.
     */
    public a_2 billingClient;
    /**
     * Stays null until the details listener in onCreate stores the list it receives.
     * launchPurchase scans it by the product id field c, so it is read only after productsLoaded
     * turns "1".
     */
    public List<ProductDetails> productDetailsList;
    public RemoteDatabase database;
    public SharedPreferences preferences;
    public ImageButton buy50Button;
    public ImageButton buy100Button;
    public ImageButton buy250Button;
    public ImageButton buy500Button;
    public ImageButton buy1000Button;
    public ImageButton buy2000Button;
    /**
     * Shared by all six buttons. A purchase starts only while this is 0. onPurchasesUpdated resets
     * it for failed results, PurchaseResultListener after each consume result.
     */
    public int clickCount = 0;
    /**
     * Set to "1" by the details listener on every delivery, including the empty lists sent when
     * the query can't run. So "1" can mean an empty list, and then launchPurchase finds no match
     * and starts nothing.
     */
    public String productsLoaded = "0";
    /** Keeps the toolbar's credit count from onCreate until onDestroy. */
    public DbValueCallback creditListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kredisatinal);
        // Plays the left-to-right entry transition for this screen.
        CustomIntent.customType(this, "left-to-right");
        Log.d("gelengpacont",getIntent().getStringExtra("gpacontroller"));
        database = RemoteDatabase.getInstance();
        // Opens the private "paylas" preference file into the preferences field.
        preferences = getSharedPreferences("paylas", Context.MODE_PRIVATE);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/bloggerlight.otf");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setTitle("");
        toolbar.setBackgroundColor(Color.parseColor("#66679b"));
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setTypeface(typeface);
        creditText = toolbar.findViewById(R.id.toolbar_kredi);
        creditText.setTypeface(typeface);
        // The toolbar becomes the action bar so the home-as-up arrow can be shown and handled by
        // the navigation listener below.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow does the same as onBackPressed: it sets RESULT_OK with an empty intent and
        // finishes.
        toolbar.setNavigationOnClickListener(v -> {
            Intent intent = new Intent();
            setResult(RESULT_OK,intent);
            finish();
        });

        buy50Button = findViewById(R.id.imageButton10);
        buy100Button = findViewById(R.id.imageButton11);
        buy250Button = findViewById(R.id.imageButton5);
        buy500Button = findViewById(R.id.imageButton6);
        buy1000Button = findViewById(R.id.imageButton12);
        buy2000Button = findViewById(R.id.imageButton13);

        // Listens on users/<userId>, and the listener is kept in creditListener so onDestroy can
        // remove that exact instance from the same path.
        DbReference usersRef = database.getReference("users");
        usersRef.child(AppController.getInstance().userId).addValueEventListener(creditListener = new DbValueCallback() {
            @Override
            public void onDataChange(firebasedb.DbSnapshot dataSnapshot) {
                // A missing user record changes nothing: the count text keeps its last value.
                if(dataSnapshot.exists()) {
                    User user = dataSnapshot.getValue(User.class);
                    // The count is shown only while getUserdurum() equals "1". Any other value
                    // shows the long account-suspended notice each time the record changes, and
                    // the count text is left unchanged.
                    if (user.getUserdurum().equals("1")){
                        Log.d("verideneme","verideğişti");
                        creditText.setText(String.valueOf(user.getCoincount()));
                    }else {
                        Toast.makeText(kredisatinal.this,"Güvenlik gerekçesiyle hesabınız askıya alınmıştır!\n\nSistem yöneticileri tarafından incelenecek ve olumsuz bir durum yoksa hesabınız açılacaktır...!",Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Database errors are ignored, so the count simply stops updating.
            @Override
            public void onCancelled(DbError error) {

            }
        });

        // Gets the activity as context and as the purchases-updated listener that
        // onPurchasesUpdated implements.
        billingClient = new a_2(kredisatinal.this, this);
        // Called directly with a fixed result on each path of the connection block below. The only
        // exception is a successful bind, where it is handed to BillingServiceConnection instead.
        BillingSetupListener billingSetupListener = new BillingSetupListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // When the result's a is 0, the six buttons are enabled and the product query
                // runs. Any other value disables them and shows the Play-account toast.
                if (result.a == 0) {
                    setButtonsEnabled(Boolean.TRUE);

                    // Each Product builder gets its id string in a, which launchPurchase later
                    // matches against ProductDetails.c, and the type "inapp" in b, and then
                    // builder a() builds the entry.
                    QueryProductDetailsParams.Product.Builder builder50 = new QueryProductDetailsParams.Product.Builder();
                    builder50.a = "buy50kredi";
                    builder50.b = "inapp";
                    QueryProductDetailsParams.Product product50 = builder50.a();
                    QueryProductDetailsParams.Product.Builder builder100 = new QueryProductDetailsParams.Product.Builder();
                    builder100.a = "buy100kredi";
                    builder100.b = "inapp";
                    QueryProductDetailsParams.Product product100 = builder100.a();
                    QueryProductDetailsParams.Product.Builder builder250 = new QueryProductDetailsParams.Product.Builder();
                    builder250.a = "buy250kredi";
                    builder250.b = "inapp";
                    QueryProductDetailsParams.Product product250 = builder250.a();
                    QueryProductDetailsParams.Product.Builder builder500 = new QueryProductDetailsParams.Product.Builder();
                    builder500.a = "buy500kredi";
                    builder500.b = "inapp";
                    QueryProductDetailsParams.Product product500 = builder500.a();
                    QueryProductDetailsParams.Product.Builder builder1000 = new QueryProductDetailsParams.Product.Builder();
                    builder1000.a = "buy1000kredi";
                    builder1000.b = "inapp";
                    QueryProductDetailsParams.Product product1000 = builder1000.a();
                    QueryProductDetailsParams.Product.Builder builder2000 = new QueryProductDetailsParams.Product.Builder();
                    builder2000.a = "buy2000kredi";
                    builder2000.b = "inapp";
                    QueryProductDetailsParams.Product product2000 = builder2000.a();
                    int sizeHint = CollectionDefaults.SIZE_HINT;

                    Object[] products = {product50, product100, product250, product500, product1000, product2000};
                    // Rejects a null entry and names its index in the message, so the other checks
                    // below can read product.b without a null test.
                    for (int index = 0; index < 6; index++) {
                        if (products[index] == null) {
                            throw new NullPointerException("at index " + index);
                        }
                    }
                    ImmutableArrayList productList = new ImmutableArrayList<>(products);

                    QueryProductDetailsParams.Builder paramsBuilder = new QueryProductDetailsParams.Builder();
                    if (productList.isEmpty()) {
                        throw new IllegalArgumentException("Product list cannot be empty.");
                    }
                    // All queried products must share one product type (play_pass_subs excluded)
                    HashSet<String> productTypes = new HashSet<>();
                    ImmutableIterator productIterator = productList.itemIterator();
                    while (true) {
                        IndexedIterator indexedIterator = (IndexedIterator) productIterator;
                        if (!indexedIterator.hasNext()) {
                            break;
                        }
                        QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) indexedIterator.next();
                        if (!"play_pass_subs".equals(product.b)) {
                            productTypes.add(product.b);
                        }
                    }
                    if (productTypes.size() > 1) {
                        throw new IllegalArgumentException("All products should be of the same product type.");
                    }
                    // The validated list becomes the query's product list, and the params object
                    // is built from the builder.
                    paramsBuilder.a = ImmutableList.copyOf(productList);
                    QueryProductDetailsParams queryProductDetailsParams = new QueryProductDetailsParams(paramsBuilder);

                    a_2 client = billingClient;
                    // Runs on every outcome below, including the synchronous empty-list cases. So
                    // the "Payment system active" toast and productsLoaded = "1" do not mean any
                    // details arrived.
                    ProductDetailsListener listener = new ProductDetailsListener() {
                        @Override
                        public void onProductDetailsResponse(List list) {
                            productDetailsList = list;
                            productsLoaded = "1";
                            Toast.makeText(kredisatinal.this,"Payment system active...",Toast.LENGTH_LONG).show();
                        }
                    };

                    ArrayList emptyList;
                    // Three outcomes. If g() is false, a failure event with code 2 is logged and
                    // an empty list is delivered. If p is false, code 20 is logged and an empty
                    // list is delivered. Otherwise the query is submitted through l with a 30000
                    // ms limit and a ProductDetailsFallback.
                    if (!client.g()) {
                        client.f.j(EventFactory.failureEvent(2, 7, f_2.g));
                        emptyList = new ArrayList<>();
                    } else if (!client.p) {
                        Logger.warn("BillingClient", "Querying product details is not supported.");
                        client.f.j(EventFactory.failureEvent(20, 7, f_2.l));
                        emptyList = new ArrayList<>();
                    } else {
                        if (client.l(new BillingRunnable(client, queryProductDetailsParams, listener, 0), 30000L,
                                new ProductDetailsFallback(client, listener, 0), client.h()) != null) {
                            // A non-null result from l ends the setup callback here, and the
                            // listener is not called from this method on this path.
                            return;
                        }
                        // When l returns null, the result from j() is logged under code 25 and the
                        // listener still receives an empty list.
                        BillingResult timeoutResult = client.j();
                        client.f.j(EventFactory.failureEvent(25, 7, timeoutResult));
                        emptyList = new ArrayList<>();
                    }
                    // Delivers the empty list chosen by the failed branches above on the calling
                    // thread.
                    listener.onProductDetailsResponse(emptyList);

                } else {
                    // A failed setup keeps every buy button disabled. Their click handlers never
                    // run while they are disabled.
                    setButtonsEnabled(Boolean.FALSE);
                    Toast.makeText(kredisatinal.this,"Check your google play account for the payment system!",Toast.LENGTH_LONG).show();
                }
            }
        };

        // Connects to the Play billing service
        int errorCode = 1;
        // The labelled block lets a successful bind jump past the failure tail at its end.
        // errorCode starts at 1 and is set to 39, 40 or 41 on the other failure paths. For
        // example, a resolved service whose serviceInfo is null keeps code 1 and still reaches the
        // failure tail.
        connection: {
            // If g() is already true, no new bind happens: a success event is logged and the setup
            // listener gets f_2.f straight away.
            if (billingClient.g()) {
                Logger.debug("BillingClient", "Service connection is valid. No need to re-initialize.");
                billingClient.f.l(EventFactory.successEvent(6));
                billingSetupListener.onBillingSetupFinished(f_2.f);
            } else {
                BillingLogger eventLogger;
                int failureCode;
                BillingResult failureResult;
                // Branches on billingClient.a. The value 1 reports code 37 with f_2.c, and 3
                // reports code 38 with f_2.g. Any other value starts a bind.
                if (billingClient.a == 1) {
                    Logger.warn("BillingClient", "Client is already in the process of connecting to billing service.");
                    eventLogger = billingClient.f;
                    failureCode = 37;
                    failureResult = f_2.c;
                    eventLogger.j(EventFactory.failureEvent(failureCode, 6, failureResult));
                    billingSetupListener.onBillingSetupFinished(failureResult);
                } else if (billingClient.a != 3) {
                    // a is set to 1 before binding, so a second setup call made during the bind
                    // takes the code-37 branch instead of binding twice.
                    billingClient.a = 1;
                    billing.BroadcastManager broadcastManager = billingClient.d;
                    Objects.requireNonNull(broadcastManager);
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                    PurchasesReceiver receiver = (PurchasesReceiver) broadcastManager.receiver;
                    Context context = (Context) broadcastManager.context;
                    // The registered flag keeps the purchases receiver from being registered a
                    // second time for the two vending actions when setup is retried.
                    if (!receiver.registered) {
                        context.registerReceiver((PurchasesReceiver) receiver.manager.receiver, filter);
                        receiver.registered = true;
                    }
                    Logger.debug("BillingClient", "Starting in-app billing setup.");
                    // The connection object keeps the setup listener and is stored in h, because
                    // bindService below needs it.
                    billingClient.h = new BillingServiceConnection(billingClient, billingSetupListener);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    // Only the first service that resolves is used. It must belong to
                    // com.android.vending and have a class name before its explicit component is
                    // bound.
                    List<ResolveInfo> services = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String name = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && name != null) {
                                ComponentName componentName = new ComponentName(packageName, name);
                                Intent serviceIntent = new Intent(intent);
                                serviceIntent.setComponent(componentName);
                                // Sends the client's b string under "playBillingLibraryVersion"
                                // with the bind request.
                                serviceIntent.putExtra("playBillingLibraryVersion", billingClient.b);
                                // The flag 1 is Context.BIND_AUTO_CREATE. On a true return the
                                // block is left, and the setup listener is not called from here.
                                if (billingClient.e.bindService(serviceIntent, billingClient.h, 1)) {
                                    Logger.debug("BillingClient", "Service was bonded successfully.");
                                    break connection;
                                }
                                Logger.warn("BillingClient", "Connection to Billing service is blocked.");
                                errorCode = 39;
                            } else {
                                Logger.warn("BillingClient", "The device doesn't have valid Play Store.");
                                errorCode = 40;
                            }
                        }
                    } else {
                        errorCode = 41;
                    }
                    // Every failed bind resets a to 0, so a later setup attempt does not land in
                    // the already-connecting branch. The listener then gets f_2.b with the
                    // errorCode reached above.
                    billingClient.a = 0;
                    Logger.debug("BillingClient", "Billing service unavailable on device.");
                    BillingLogger unavailableLogger = billingClient.f;
                    BillingResult unavailableResult = f_2.b;
                    unavailableLogger.j(EventFactory.failureEvent(errorCode, 6, unavailableResult));
                    billingSetupListener.onBillingSetupFinished(unavailableResult);
                } else {
                    Logger.warn("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    eventLogger = billingClient.f;
                    failureCode = 38;
                    failureResult = f_2.g;
                    eventLogger.j(EventFactory.failureEvent(failureCode, 6, failureResult));
                    billingSetupListener.onBillingSetupFinished(failureResult);
                }
            }
        }

        // The launching intent's "durum50" extra must be "1", or only the unavailable toast shows.
        // clickCount is raised on every allowed click, even when the launch is skipped. For
        // example, the first click at 0 launches and sets it to 1, and a second click sees 1,
        // launches nothing and sets 2.
        buy50Button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getStringExtra("durum50").equals("1")) {
                    if (clickCount == 0 && productsLoaded.equals("1")) {
                        launchPurchase(kredisatinal.this,"buy50kredi");
                    }
                    // A click before productsLoaded is "1" still raises clickCount, so later
                    // clicks skip the launch until onPurchasesUpdated resets it to 0.
                    clickCount++;
                }else {
                    showUnavailableToast();
                }
            }
        });

        // Same gate as the 50 button, using the "durum100" extra and the id buy100kredi.
        buy100Button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getStringExtra("durum100").equals("1")) {
                    if (clickCount == 0 && productsLoaded.equals("1")) {
                        launchPurchase(kredisatinal.this,"buy100kredi");
                    }
                    clickCount++;
                }else {
                    showUnavailableToast();
                }
            }
        });

        // Same gate, using the "durum250" extra and the id buy250kredi.
        buy250Button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getStringExtra("durum250").equals("1")) {
                    if (clickCount == 0 && productsLoaded.equals("1")) {
                        launchPurchase(kredisatinal.this,"buy250kredi");
                    }
                    clickCount++;
                }else {
                    showUnavailableToast();
                }
            }
        });

        // Same gate, using the "durum500" extra and the id buy500kredi.
        buy500Button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getStringExtra("durum500").equals("1")) {
                    if (clickCount == 0 && productsLoaded.equals("1")) {
                        launchPurchase(kredisatinal.this,"buy500kredi");
                    }
                    clickCount++;
                }else {
                    showUnavailableToast();
                }
            }
        });

        // Same gate, using the "durum1000" extra and the id buy1000kredi.
        buy1000Button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getStringExtra("durum1000").equals("1")) {
                    if (clickCount == 0 && productsLoaded.equals("1")) {
                        launchPurchase(kredisatinal.this,"buy1000kredi");
                    }
                    clickCount++;
                }else {
                    showUnavailableToast();
                }
            }
        });

        // Same gate, using the "durum2000" extra and the id buy2000kredi.
        buy2000Button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getStringExtra("durum2000").equals("1")) {
                    if (clickCount == 0 && productsLoaded.equals("1")) {
                        launchPurchase(kredisatinal.this,"buy2000kredi");
                    }
                    clickCount++;
                }else {
                    showUnavailableToast();
                }
            }
        });
    }

    /**
     * Scans the whole product list, logging each id c, and runs the launch steps for each entry
     * whose c equals productid. The continue statements below go on to the next entry, and with no
     * match nothing is started.
     */
    public static void launchPurchase(kredisatinal act, String productid) {
        for (int i = 0; i <= act.productDetailsList.size() - 1; i++) {
            Log.d("productlistitems",act.productDetailsList.get(i).c);
            if (act.productDetailsList.get(i).c.equals(productid)) {

                BillingFlowParams.ProductDetailsParams.Builder elem = new BillingFlowParams.ProductDetailsParams.Builder();
                ProductDetails productDetails1 = act.productDetailsList.get(i);
                elem.a = productDetails1;
                // The offer token is taken from a().a when a() returns a value. Otherwise b keeps
                // its builder value, and checkNotNull below throws if that is null.
                if (productDetails1.a() != null) {
                    Objects.requireNonNull(productDetails1.a());
                    elem.b = productDetails1.a().a;
                }
                Preconditions.checkNotNull(elem.a, "ProductDetails is required for constructing ProductDetailsParams.");
                Preconditions.checkNotNull(elem.b, "offerToken is required for constructing ProductDetailsParams.");
                BillingFlowParams.ProductDetailsParams productDetailsParams = new BillingFlowParams.ProductDetailsParams(elem);
                int sizeHint = CollectionDefaults.SIZE_HINT;

                // collections size validation
                SingletonImmutableList singletonList = new SingletonImmutableList<>(productDetailsParams);
                // The single params entry is copied into an ArrayList, so bool is true and the
                // empty-list check cannot throw for it.
                ArrayList paramsList = new ArrayList<>(singletonList);
                boolean bool = !paramsList.isEmpty();
                if (!bool) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                BillingFlowParams.ProductDetailsParams firstParams = (BillingFlowParams.ProductDetailsParams) paramsList.get(0);
                // Index 0 is the reference, so the type comparison starts at index 1. With one
                // entry only the null check applies.
                for (int j = 0; j < paramsList.size(); j++) {
                    BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) paramsList.get(j);
                    if (params == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    if (j != 0 && !params.a.d_3.equals(firstParams.a.d_3) && !params.a.d_3.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }

                // Every entry's package name b() must equal the first one's unless either type is
                // play_pass_subs. With one entry it is compared only with itself.
                String packageName = firstParams.a.b();
                for (BillingFlowParams.ProductDetailsParams params : (ArrayList<BillingFlowParams.ProductDetailsParams>) paramsList) {
                    if (!firstParams.a.d_3.equals("play_pass_subs") && !params.a.d_3.equals("play_pass_subs") &&
                            !packageName.equals(params.a.b())) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }

                BillingFlowParams billingFlowParams = new BillingFlowParams();
                // a is true exactly when the single product's package name b() is non-empty. That
                // value later decides hasExtraParams.
                billingFlowParams.a = bool && !((BillingFlowParams.ProductDetailsParams) paramsList.get(0)).a.b().isEmpty();
                billingFlowParams.b = null;
                billingFlowParams.c = null;
                // TextUtils.isEmpty(null) is true, so hasOldPurchase is 0 and the "not both" check
                // can never throw.
                int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                boolean hasExternalTransaction = !TextUtils.isEmpty(null);
                if (hasOldPurchase != 0 && hasExternalTransaction) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // The update params are zeroed, so no prorationMode, oldSkuPurchaseToken or
                // originalExternalTransactionId key is added to the bundle later.
                BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
                updateParams.a = null;
                updateParams.c = 0;
                updateParams.d = 0;
                updateParams.b = null;
                billingFlowParams.d = updateParams;
                billingFlowParams.f = new ArrayList<>();
                billingFlowParams.g = false;
                billingFlowParams.e = ImmutableList.copyOf(paramsList);

                a_2 billingClient = act.billingClient;
                BillingLogger eventLogger;
                BillingResult result;
                BillingEvent event;
                // If g() is false, the code-2 event and the f_2.g result are reported by the
                // shared tail at the end of the loop body.
                if (!billingClient.g()) {
                    eventLogger = billingClient.f;
                    result = f_2.g;
                    event = EventFactory.failureEvent(2, 2, result);
                } else {
                    // f was set to an empty list above, so skuDetails is null and the throw for
                    // SkuDetails is not reached.
                    ArrayList skuDetailsArrayList = new ArrayList<>();
                    skuDetailsArrayList.addAll(billingFlowParams.f);
                    ImmutableList productParamsList = billingFlowParams.e;
                    Iterator skuIterator = skuDetailsArrayList.iterator();
                    SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                    ImmutableListIterator productIterator = (ImmutableListIterator) productParamsList.listIterator(0);
                    BillingFlowParams.ProductDetailsParams firstProduct =
                            (BillingFlowParams.ProductDetailsParams) (productIterator.hasNext() ? productIterator.next() : null);
                    if (skuDetails != null) {
                        throw null;
                    }
                    // The id and type sent to the buy-intent callables come from the first product
                    // params entry.
                    ProductDetails productDetails = firstProduct.a;
                    String productId = productDetails.c;
                    String productType = productDetails.d_3;
                    // The flow goes ahead unless the type is "subs" and i is false. That case
                    // falls to the code-9 report at the end.
                    if (!productType.equals("subs") || billingClient.i) {
                        BillingFlowParams.SubscriptionUpdateParams subscriptionParams;
                        int hasExtraParams;
                        // With b, c, d.b, d.c, d.d and g all at their defaults, hasExtraParams
                        // follows only billingFlowParams.a. So a non-empty package name gives 1,
                        // and the flow then needs k.
                        if (billingFlowParams.b == null && billingFlowParams.c == null
                                && (subscriptionParams = billingFlowParams.d).b == null && subscriptionParams.c == 0
                                && subscriptionParams.d == 0 && !billingFlowParams.a && !billingFlowParams.g) {
                            hasExtraParams = 0;
                        } else {
                            hasExtraParams = 1;
                        }
                        BillingLogger failureLogger;
                        int failureCode;
                        BillingResult failureResult;
                        BillingEvent failureEvent;
                        // Failures found here pick a code and result, and then share the report
                        // after the chain: a logged event, i(failureResult) and continue.
                        if (hasExtraParams != 0 && !billingClient.k) {
                            Logger.warn("BillingClient", "Current client doesn't support extra params for buy intent.");
                            failureLogger = billingClient.f;
                            failureCode = 18;
                            failureResult = f_2.d;
                            failureEvent = EventFactory.failureEvent(failureCode, 2, failureResult);
                        } else if (skuDetailsArrayList.size() > 1 && !billingClient.o) {
                            Logger.warn("BillingClient", "Current client doesn't support multi-item purchases.");
                            failureLogger = billingClient.f;
                            failureCode = 19;
                            failureResult = f_2.j;
                            failureEvent = EventFactory.failureEvent(failureCode, 2, failureResult);
                        } else if (productParamsList.isEmpty() || billingClient.p) {
                            int launchCode;
                            // A break out of launch carries launchCode and failureResult to the
                            // event built after the block. The success path instead uses continue
                            // to reach the next list entry.
                            launch: {
                                Callable buyIntentCallable;
                                // With k true, a full extras bundle goes to BuyIntentCallable.
                                // Otherwise SimpleBuyIntentCallable gets only the id and type.
                                if (billingClient.k) {
                                    boolean pendingPurchasesEnabled = billingClient.l;
                                    boolean alternativeBillingEnabled = billingClient.r;
                                    String libraryVersion = billingClient.b;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                    BillingFlowParams.SubscriptionUpdateParams currentUpdateParams = billingFlowParams.d;
                                    // A non-zero d takes precedence over c for "prorationMode".
                                    // Both were zeroed above, so no key is written.
                                    int replacementMode = currentUpdateParams.d;
                                    if (replacementMode != 0) {
                                        bundle.putInt("prorationMode", replacementMode);
                                    } else {
                                        int prorationMode = currentUpdateParams.c;
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode);
                                        }
                                    }
                                    // With the fixed defaults above, none of the optional keys
                                    // from here to the pending-purchases flag are added. Only the
                                    // l and r flags can add keys.
                                    if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                        bundle.putString("accountId", billingFlowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                        bundle.putString("obfuscatedProfileId", billingFlowParams.c);
                                    }
                                    if (billingFlowParams.g) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                                        bundle.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(billingFlowParams.d.b)) {
                                        bundle.putString("originalExternalTransactionId", billingFlowParams.d.b);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    if (pendingPurchasesEnabled) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBillingEnabled) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    // skuDetailsArrayList is always empty here, so the
                                    // ProductDetails branch below builds the lists.
                                    if (!skuDetailsArrayList.isEmpty()) {
                                        ArrayList<String> skuTokens = new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        Iterator skuTokenIterator = skuDetailsArrayList.iterator();
                                        if (skuTokenIterator.hasNext()) {
                                            Objects.requireNonNull((SkuDetails) skuTokenIterator.next());
                                            throw null;
                                        }
                                        if (!skuTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuTokens);
                                        }
                                        if (skuDetailsArrayList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsArrayList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsArrayList.size() - 1);
                                            if (1 < skuDetailsArrayList.size()) {
                                                Objects.requireNonNull((SkuDetails) skuDetailsArrayList.get(1));
                                                throw null;
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        // For each params entry, the loop collects its offer token
                                        // b, its non-empty details token f and its serialized id
                                        // g. Ids and types are added only for entries after the
                                        // first, so with one product the additionalSkus lists stay
                                        // empty and are not put.
                                        ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        ArrayList<String> offerTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        for (int index = 0; index < productParamsList.size(); index++) {
                                            BillingFlowParams.ProductDetailsParams productParams =
                                                    (BillingFlowParams.ProductDetailsParams) productParamsList.get(index);
                                            ProductDetails details = productParams.a;
                                            if (!details.f.isEmpty()) {
                                                detailsTokens.add(details.f);
                                            }
                                            offerTokens.add(productParams.b);
                                            if (!TextUtils.isEmpty(details.g)) {
                                                serializedDocIds.add(details.g);
                                            }
                                            if (index > 0) {
                                                additionalSkus.add(((BillingFlowParams.ProductDetailsParams) productParamsList.get(index)).a.c);
                                                additionalSkuTypes.add(((BillingFlowParams.ProductDetailsParams) productParamsList.get(index)).a.d_3);
                                            }
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                        if (!detailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // SKU_OFFER_ID_TOKEN_LIST is always written on the
                                    // ProductDetails path, so if m is false the flow always ends
                                    // with code 21 and f_2.k.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                                        failureLogger = billingClient.f;
                                        launchCode = 21;
                                        failureResult = f_2.k;
                                        break launch;
                                    }
                                    if (skuDetails != null) {
                                        throw null;
                                    }
                                    int hasPackageName;
                                    // Adds "skuPackageName" when the product's package name is
                                    // non-empty. hasPackageName feeds the version choice below.
                                    if (!TextUtils.isEmpty(firstProduct.a.b())) {
                                        bundle.putString("skuPackageName", firstProduct.a.b());
                                        hasPackageName = 1;
                                    } else {
                                        hasPackageName = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // A PROXY_PACKAGE extra on the activity's intent is passed on
                                    // along with that package's versionName. If the package is not
                                    // installed, "package not found" is sent instead.
                                    Intent intent = act.getIntent();
                                    if (intent == null) {
                                        Logger.warn("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", stringExtra);
                                        try {
                                            bundle.putString("proxyPackageVersion",
                                                    billingClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // Picks 17 if p is true and the list is non-empty, else 15 if
                                    // n is true and a package name was set, else 9 if l is true,
                                    // else 6. A non-empty list could only reach here with p true,
                                    // so such a flow always sends 17.
                                    int buyIntentVersion = billingClient.p && !productParamsList.isEmpty() ? 17
                                            : billingClient.n && hasPackageName != 0 ? 15 : billingClient.l ? 9 : 6;
                                    buyIntentCallable = new BuyIntentCallable(billingClient, buyIntentVersion, productId,
                                            productType, billingFlowParams, bundle);
                                } else {
                                    buyIntentCallable = new SimpleBuyIntentCallable(billingClient, productId, productType);
                                }
                                // The callable is submitted through l with 5000 ms and no fallback
                                // on handler c, and the result is awaited for at most 5000 ms
                                // more.
                                Future buyIntentFuture = billingClient.l(buyIntentCallable, 5000L, null, billingClient.c);
                                try {
                                    Bundle bundle = (Bundle) buyIntentFuture.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = Logger.getResponseCode(bundle, "BillingClient");
                                    String debugMessage = Logger.getDebugMessage(bundle, "BillingClient");
                                    // A non-zero response code from the bundle is wrapped in a new
                                    // BillingResult with the debug message, logged with code 3 and
                                    // passed to i. Zero starts ProxyBillingActivity with the
                                    // bundle's BUY_INTENT.
                                    if (responseCode != 0) {
                                        Logger.warn("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                        BillingResult results = new BillingResult();
                                        results.a = responseCode;
                                        results.b = debugMessage;
                                        billingClient.f.j(EventFactory.failureEvent(3, 2, results));
                                        billingClient.i(results);
                                    } else {
                                        Intent intent2 = new Intent(act, ProxyBillingActivity.class);
                                        intent2.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                        act.startActivity(intent2);
                                    }
                                } catch (TimeoutException | CancellationException e) {
                                    Logger.warnWithError("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                    failureLogger = billingClient.f;
                                    launchCode = 4;
                                    failureResult = f_2.h;
                                    break launch;
                                } catch (Exception e) {
                                    Logger.warnWithError("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                    failureLogger = billingClient.f;
                                    launchCode = 5;
                                    failureResult = f_2.g;
                                    break launch;
                                }
                                BillingResult okResult = f_2.f;
                                continue;
                            }
                            // Only the breaks out of launch reach this line. Each one becomes a
                            // code-2 category failure event reported by the shared failure lines
                            // below.
                            failureEvent = EventFactory.failureEvent(launchCode, 2, failureResult);
                        } else {
                            Logger.warn("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            failureLogger = billingClient.f;
                            failureCode = 20;
                            failureResult = f_2.l;
                            failureEvent = EventFactory.failureEvent(failureCode, 2, failureResult);
                        }
                        failureLogger.j(failureEvent);
                        billingClient.i(failureResult);
                        // Skips the end-of-loop tail, which handles only the not-connected and
                        // subscription-unsupported cases.
                        continue;
                    }
                    // A "subs" product with i false is reported as code 9 with f_2.i.
                    Logger.warn("BillingClient", "Current client doesn't support subscriptions.");
                    eventLogger = billingClient.f;
                    result = f_2.i;
                    event = EventFactory.failureEvent(9, 2, result);
                }
                eventLogger.j(event);
                billingClient.i(result);
            }
        }
    }

    /**
     * Toggles all six buy buttons together. The billing setup listener is the only caller, with
     * TRUE on success and FALSE on failure.
     */
    public final void setButtonsEnabled(Boolean enabled) {
        if (enabled) {
            buy50Button.setEnabled(true);
            buy100Button.setEnabled(true);
            buy250Button.setEnabled(true);
            buy500Button.setEnabled(true);
            buy1000Button.setEnabled(true);
            buy2000Button.setEnabled(true);
        } else {
            buy50Button.setEnabled(false);
            buy100Button.setEnabled(false);
            buy250Button.setEnabled(false);
            buy500Button.setEnabled(false);
            buy1000Button.setEnabled(false);
            buy2000Button.setEnabled(false);
        }
    }

    /**
     * Shows the "temporarily unavailable, try later" notice for a button whose durum extra is not
     * "1".
     */
    public final void showUnavailableToast() {
        Toast.makeText(kredisatinal.this, "Bu ürün geçici süre devre dışı!\nDaha sonra tekrar deneyin...", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        int responseCode = billingResult.a;
        // Consuming goes ahead for a code of 0, or a code of 7 with a non-null list. Every other
        // case only resets clickCount to 0, so the buttons can launch again. For example, a code
        // of 1, or a code of 7 with a null list, takes the reset branch.
        if (responseCode != 0 && (responseCode != 7 || list == null)) {
            clickCount = 0;
        } else {
            for (Purchase purchase2 : list) {
                String purchaseToken = purchase2.d();
                // A purchase without a token throws before any consume request is made for it.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ConsumeParams params = new ConsumeParams();
                params.purchaseToken = purchaseToken;
                PurchaseResultListener consumeListener = new PurchaseResultListener(this, purchase2);
                Log.d("skulistconsparams", String.valueOf(params));
                a_2 billingClient = this.billingClient;
                // If g() is false, the listener gets f_2.g right away after a code-2 event. If l
                // returns null after the 30000 ms submission with ConsumeFallback, the result from
                // j() is logged under code 25 and passed to the listener.
                if (!billingClient.g()) {
                    billingClient.f.j(EventFactory.failureEvent(2, 4, f_2.g));
                    consumeListener.onConsumeResponse(f_2.g);
                } else if (billingClient.l(new BillingRunnable(billingClient, params, consumeListener, 1), 30000L,
                        new ConsumeFallback(billingClient, consumeListener, params, 0), billingClient.h()) == null) {
                    BillingResult timeoutResult = billingClient.j();
                    billingClient.f.j(EventFactory.failureEvent(25, 4, timeoutResult));
                    consumeListener.onConsumeResponse(timeoutResult);
                }
                Log.d("skulistpurchase2",purchase2.toString());
            }
        }
    }

    /**
     * The listener is removed from the same users/<userId> path before the activity is torn down,
     * so the toast and count updates stop with the screen.
     */
    @Override
    public void onDestroy() {
        database.getReference("users").child(AppController.getInstance().userId).removeEventListener(creditListener);
        super.onDestroy();
    }

    /**
     * Back returns RESULT_OK with an empty intent, the same as the toolbar up arrow.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK,intent);
        finish();
    }
}
