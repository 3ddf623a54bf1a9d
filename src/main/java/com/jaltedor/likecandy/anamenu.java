/*
 * Runs the main screen. It puts a BoostFragment in content_frame and sets up the toolbar and a
 * left drawer whose item views are built and revealed one by one as the drawer is dragged open,
 * then removed when it closes. It writes the push token to users/<userId> and subscribes to the
 * likecandy topic. A value listener on users/<userId> shows the coin count and saves the phone
 * number. When the status or coin checks fail, that listener writes userdurum "0" and throws to
 * end the app. The listener is added in onCreate and removed in onDestroy, and the drawer code
 * reads menuController, which onCreate assigns last.
 */
package com.jaltedor.likecandy;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.drawer.menu.DelayedRevealLoggingTask;
import app.drawer.menu.DelayedRevealTask;
import app.drawer.menu.MenuController;
import app.drawer.menu.MenuItemClickListener;
import app.drawer.menu.MenuItemTouchClickListener;
import app.purchase.BoostFragment;

import com.google.firebase.FirebaseApp;

import firebasedb.DbSnapshot;

import item.SlideMenuItem;

import java.util.ArrayList;
import java.util.HashMap;

import drawer.ScreenShotable;
import drawer.Resourceble;

import firebasedb.DbError;
import firebasedb.DbReference;
import firebasedb.DbValueCallback;
import firebasedb.RemoteDatabase;

import reveal.RevealViewGroup;
import reveal.ViewRevealManager;

import maes.tech.intentanim.CustomIntent;

/**
 * Implements MenuController.ViewContainer so menu code can place item views into leftDrawer
 * through addViewToContainer, and also offers startRevealAnimation for switching content.
 */
public class anamenu extends AppCompatActivity implements MenuController.ViewContainer {
    public ActionBarDrawerToggle drawerToggle;
    public Toolbar toolbar;
    public RemoteDatabase database;
    public SharedPreferences sharedPrefs;
    public LinearLayout leftDrawer;
    public Typeface appTypeface;
    public TextView coinCountView;
    public String pushToken;
    /** Watches users/<userId> from onCreate until onDestroy. */
    public DbValueCallback postListener;
    /**
     * Countdown of title taps left before the referral code is copied; it starts at 7, is only
     * ever decremented and never reset, so the copy happens once per activity instance.
     */
    public int kalanbasma = 7;
    public DrawerLayout drawerLayout;

    public MenuController menuController;
    /**
     * Raw list of SlideMenuItem entries filled at the end of onCreate and handed to
     * MenuController; its order decides which item is last and gets the alternate layout.
     */
    public ArrayList menuItems = new ArrayList();


    @Override
    public final void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anamenu);


        CustomIntent.customType(this,"left-to-right");

        FragmentManager fragmentManager;
        database = RemoteDatabase.getInstance();

        // Private preferences file "paylas"; the user listener later stores the phone number here
        // under shareduserphone.
        sharedPrefs = getSharedPreferences("paylas", MODE_PRIVATE);

        //Anasayfa İlk Yüklenen Fragment
        BoostFragment simpleFragment = new BoostFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace swaps out whatever is in content_frame; the same fragment instance is later
        // passed to MenuController.
        fragmentTransaction.replace(R.id.content_frame, simpleFragment);
        fragmentTransaction.commit();


        //Load typeface for the toolbar texts
        appTypeface = Typeface.createFromAsset(getAssets(), "fonts/bloggerlight.otf");

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A transparent scrim keeps the content from being dimmed while the drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        leftDrawer = (LinearLayout) findViewById(R.id.left_drawer);
        // Taps on the drawer's own background, outside the item views, close the drawer.
        leftDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
            }
        });

        //Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setTitle("");
        toolbar.setBackgroundColor(Color.parseColor("#66679b"));

        //Toolbara Puan - Yazısı Eklendi
        TextView text = (TextView) toolbar.findViewById(R.id.toolbar_title);
        text.setTypeface(appTypeface);
        coinCountView = (TextView) toolbar.findViewById(R.id.toolbar_kredi);
        coinCountView.setTypeface(appTypeface);


        Log.d("bilgigelen",AppController.getInstance().userId+" - "+AppController.getInstance().userInfo);



        // Tapping the toolbar title several times copies the referral code
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trace: taps one to three bring it to 6, 5 and 4 silently, taps four to six show
                // the "3", "2" and "1" step toasts, and the seventh tap reaches 0 and copies the
                // code; later taps make it negative, so neither branch fires again.
                kalanbasma--;

                if(kalanbasma>0 && kalanbasma<4) {
                    Toast.makeText(anamenu.this,"Referans kodunuzu kopyalamaya son "+kalanbasma+" adım kaldı",Toast.LENGTH_SHORT).show();
                }

                if(kalanbasma==0) {
                    ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip text is the bare userId from AppController, which serves as the
                    // referral code.
                    ClipData clip = ClipData.newPlainText("RefKodu:",AppController.getInstance().userId);
                    clipboard.setPrimaryClip(clip);
                    Log.d("refkodu:",AppController.getInstance().userId);
                    Toast.makeText(anamenu.this,"Referans kodu kopyalandı!",Toast.LENGTH_LONG).show();
                    }

            }
        });


        // Must run before getSupportActionBar, which then returns the action bar backed by this
        // toolbar.
        setSupportActionBar(toolbar);



        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The two zero arguments are the open and close accessibility description resources.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0) {


            // Called when a drawer has settled in a completely open state.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            // Called when a drawer has settled in a completely closed state.
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Emptying leftDrawer here is what lets onDrawerSlide rebuild the items on the
                // next opening, since it only builds them when the drawer has no children.
                leftDrawer.removeAllViews();
                leftDrawer.invalidate();
            }


            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The 0.6 threshold plus the empty-drawer check make the items get built once per
                // opening, not on every slide event past that point.
                if(slideOffset > 0.6 && leftDrawer.getChildCount()==0) {
                    // Inflate the menu item views and reveal them one after another
                    MenuController menu = menuController;
                    // Items are disabled and the view list cleared first, so views from an earlier
                    // opening don't stay in menu.views.
                    menu.setItemsEnabled(false);
                    menu.views.clear();
                    // size is a double so position / size below is a fraction; with integer
                    // division every index below size would give a delay of 0.
                    double size = menu.items.size();
                    for (int i = 0; i < size; i++) {
                        double position = i;
                        View view;
                        Runnable runnable;
                        // Only the last item, index 5 of the six built in onCreate, uses
                        // menu_list_item2 with a MenuItemClickListener; the others use
                        // menu_list_item with a MenuItemTouchClickListener.
                        if (position == size - 1) {
                            view = menu.activity.getLayoutInflater().inflate(R.layout.menu_list_item2, null);
                            view.setOnClickListener(new MenuItemClickListener(menu, i));
                        } else {
                            view = menu.activity.getLayoutInflater().inflate(R.layout.menu_list_item, null);
                            view.setOnClickListener(new MenuItemTouchClickListener(menu, i));
                        }
                        ((ImageView) view.findViewById(R.id.menu_item_image))
                                .setImageResource(((Resourceble) menu.items.get(i)).getImageRes());
                        // Each view starts hidden and disabled; the task posted for its index is
                        // what acts on it later.
                        view.setVisibility(View.GONE);
                        view.setEnabled(false);
                        menu.views.add(view);
                        // This activity's addViewToContainer appends the view to leftDrawer, so
                        // views land in index order.
                        menu.container.addViewToContainer(view);
                        // Delays spread over 525 ms by index: with six items, index 0 runs at
                        // once, index 3 at 3/6 * 525 = 262.5 ms, cut to 262 by the long cast, and
                        // index 5 at 437 ms.
                        double delay = position / size * 525.0;
                        // A Handler built with no looper binds to the current thread's looper,
                        // here the main thread where drawer callbacks run.
                        Handler handler = new Handler();
                        if (position == size - 1) {
                            // The last item gets DelayedRevealLoggingTask and all others
                            // DelayedRevealTask, matching the layout split above.
                            runnable = new DelayedRevealLoggingTask(menu, position);
                        } else {
                            runnable = new DelayedRevealTask(menu, position);
                        }
                        handler.postDelayed(runnable, (long) delay);
                    }
                }
            }
        };



        // The listener only receives slide events once it is added here. menuController is assigned
        // at the end of onCreate, before any drag can reach it.
        drawerLayout.addDrawerListener(drawerToggle);


        // The token arrives later on the completion listener; a failed task leaves pushToken null
        // and writes nothing.
        FirebaseMessaging.getInstance(FirebaseApp.getInstance()).getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {



                    if (!task.isSuccessful()) {
                        return;
                    }
                    pushToken = task.getResult();
                    Log.d("apptoken", "token received");

                    HashMap<String, Object> hashMap = new HashMap<>();
                    // The key "/token" is a path under users/<userId>, so updateChildren changes
                    // only that child and leaves the rest of the user node in place.
                    hashMap.put("/token", pushToken);
                    database.getReference("users/" + AppController.getInstance().userId).updateChildren(hashMap);

            }
        });


        // TopicSubscribeListener ignores the outcome, so nothing here reacts to whether the
        // subscription succeeded.
        FirebaseMessaging.getInstance(FirebaseApp.getInstance()).subscribeToTopic("likecandy")
                .addOnCompleteListener(new TopicSubscribeListener());


        DbReference ref = this.database.getReference("users");
        // Called with the contents of users/<userId> once it is registered and again each time
        // that node changes, until onDestroy removes it.
        postListener = new DbValueCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDataChange(DbSnapshot dataSnapshot) {
                // A missing user node makes the callback do nothing, leaving the toolbar count as
                // it was.
                if (dataSnapshot.exists()) {
                    User user = (User) dataSnapshot.getValue(User.class);
                    // userdurum "1" marks an active account; any other value shows the suspension
                    // toast and throws, and each check below sets it to "0" so later snapshots
                    // take that branch.
                    if (user.getUserdurum().equals("1")) {

                        Log.d("verideneme", "veridegişti");

                        coinCountView.setText(String.valueOf(user.getCoincount()));

                        //SharedPref uygulandı.
                        SharedPreferences.Editor ed = sharedPrefs.edit();
                        ed.putString("shareduserphone", user.getPhonenumber());
                        // commit writes synchronously on this thread, unlike apply.
                        ed.commit();

                        //Pre-Loading Blocking
                        long blockcoinlimit = getIntent().getLongExtra("blockcoinlimit", 10000L);

                        // The status write is issued first, then the RuntimeException ends the
                        // app, since nothing in this callback catches it.
                        if (user.getCoincount() >= blockcoinlimit){
                            Log.d("apploggg","zortttt!!");
                                    HashMap<String, Object> hashMap = new HashMap();
                            hashMap.put("/userdurum", "0");
                            database.getReference("users/" + AppController.getInstance().userId).updateChildren(hashMap);
                            Log.d("degerler","Buraya Girdi Zortttt!!!");
                            throw new RuntimeException("This is a crash");
                        }
                        //Pre-Loading Blocking System

                        //Payment Integration Blocking System 1 (No Order Blocking)

                        if (user.getTotalordervalue() == 0 || user.getLastorder().startsWith("No Order")) {

                            // Model 1 applies only when the blockmodel1 extra is "1".
                            String blockmodel1 = getIntent().getStringExtra("blockmodel1");

                            long blockmodel1threshold = getIntent().getLongExtra("blockmodel1threshold", 5L);

                            if(blockmodel1.equals("1")) {

                                // Example with the default threshold 5: 12 total clicks allow up
                                // to 17 coins, so 18 or more coins blocks the account.
                                if(user.getCoincount()>(user.getTotalclickcount()+blockmodel1threshold)) {
                                                    HashMap<String, Object> hashMap = new HashMap();
                                    hashMap.put("/userdurum", "0");
                                    database.getReference("users/" + AppController.getInstance().userId).updateChildren(hashMap);
                                    Log.d("degerler", "Buraya Girdi Zortttt222!!!");
                                    throw new RuntimeException("This is a crash");

                                }
                            }
                            //Payment Integration Blocking System - 1 - Ends here

                        } else { //Payment Integration Blocking System 2 (Exceeding Order Blocking)

                            String blockmodel2 = getIntent().getStringExtra("blockmodel2");

                            // Model 2 applies only when the blockmodel2 extra is "1".
                            if(blockmodel2.equals("1")) { //Eğer Modül 2 Girişi Aktif ise

                                Log.d("degerler","buraya giriyor...");


                                // Example with the default threshold 10: a coincount of 50 gives
                                // 40, which exceeds totalordervalue 25 plus totalclickcount 10 =
                                // 35, so the account is blocked.
                                long blockmodel2threshold = getIntent().getLongExtra("blockmodel2threshold", 10L);

                                //Modül 2 Aktif Değerlendirme
                                if ((user.getCoincount()-blockmodel2threshold) > user.getTotalordervalue()+user.getTotalclickcount()) {
                                                    HashMap<String, Object> hashMap = new HashMap();
                                    hashMap.put("/userdurum", "0");
                                    database.getReference("users/" + AppController.getInstance().userId).updateChildren(hashMap);
                                    Log.d("degerler", "Buraya Girdi Zortttt333!!!");
                                    throw new RuntimeException("This is a crash");
                                }


                                //Modül 2 Aktif Değerlendirme ends here
                            }
                            //Payment Integration Blocking System - 2 - Ends here

                        }

                    } else {
                        // Reached for any userdurum other than "1"; the throw follows right after
                        // the toast is queued.
                        Toast.makeText(anamenu.this, "Güvenlik gerekçesiyle hesabınız askıya alınmıştır!\n\nSistem yöneticileri tarafından incelenecek ve olumsuz bir durum yoksa hesabınız açılacaktır...!", Toast.LENGTH_LONG).show();
                        throw new RuntimeException("This is a crash");
                    }
                }


            }

            @Override
            public void onCancelled(DbError databaseError) {
            }
        };
        // Registers on users/<userId>; onDestroy must remove this same listener from this same
        // path.
        ref.child(AppController.getInstance().userId).addValueEventListener(postListener);


        // Index order matters: "Kapat" is index 0, and "Hakkında", added last, gets the alternate
        // layout and the logging reveal task.
        SlideMenuItem item1 = new SlideMenuItem("Kapat", R.drawable.icn_close);
        menuItems.add(item1);
        SlideMenuItem item2 = new SlideMenuItem("Anasayfa", R.drawable.icn_home);
        menuItems.add(item2);
        SlideMenuItem item3 = new SlideMenuItem("Market", R.drawable.icn_market);
        menuItems.add(item3);
        SlideMenuItem item4 = new SlideMenuItem("Ücretsiz", R.drawable.icn_gift);
        menuItems.add(item4);
        SlideMenuItem item5 = new SlideMenuItem("Policy", R.drawable.icn_policy);
        menuItems.add(item5);
        SlideMenuItem item6 = new SlideMenuItem("Hakkında", R.drawable.icn_support);
        menuItems.add(item6);
        // Created only after all six items are added, because the slide handler reads
        // menuController's item list.
        menuController = new MenuController(this, menuItems,simpleFragment,drawerLayout,this);


    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        // syncState runs after onRestoreInstanceState, so the toolbar's drawer indicator matches
        // whether the drawer was restored open or closed.
        super.onPostCreate(savedInstanceState);

        // Sync the toggle state.
        drawerToggle.syncState();
    }

    @Override
    public void onDestroy() {
        // userId is read again from AppController; it must equal the value used at registration or
        // the listener stays attached.
        database.getReference("users").child(AppController.getInstance().userId).removeEventListener(postListener);
        super.onDestroy();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The toggle needs the new configuration to refresh its indicator.
        super.onConfigurationChanged(newConfig);

        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void addViewToContainer(View v) {
        // Called by the menu code once for each item view built in onDrawerSlide.
        leftDrawer.addView(v);
    }

    @SuppressLint({"NewApi", "PrivateApi"})
    public final ScreenShotable startRevealAnimation(ScreenShotable screenShotable, int menuItemViewCenterY) {
        View rootLayout = findViewById(R.id.content_frame);
        // The end radius is the larger side of the frame, for example 1920 for a 1080 x 1920
        // frame.
        float finalRadius = Math.max(rootLayout.getWidth(), rootLayout.getHeight());



        // content_frame's parent must be a RevealViewGroup; otherwise an IllegalArgumentException
        // is thrown before any animation starts.
        if (rootLayout.getParent() instanceof RevealViewGroup) {
            RevealViewGroup revealViewGroup = (RevealViewGroup) rootLayout.getParent();
            @SuppressLint("ResourceType") ViewRevealManager manager = revealViewGroup.getViewRevealManager();



        } else {
            throw new IllegalArgumentException("Parent must be instance of RevealViewGroup");
        }

        // create the animator for this view (the start radius is zero)
        Animator circularReveal = android.view.ViewAnimationUtils.createCircularReveal(
                rootLayout,
                0,
                menuItemViewCenterY,
                0,
                finalRadius);
        circularReveal.setInterpolator(new AccelerateInterpolator());
        circularReveal.setDuration(500);

        // Set the overlay background from the screenshot bitmap
        findViewById(R.id.content_overlay).setBackground(new BitmapDrawable(getResources(), screenShotable.getBitmap()));
        // The overlay background is set before start so it is already in place on the animation's
        // first frame.
        circularReveal.start();

        return screenShotable;
    }



    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("burayageldimi","geldiii");


        // Request code 1 plays the right-to-left transition on return; 2 and any other code do
        // nothing beyond the super call.
        switch (requestCode) {

            case 1:

                CustomIntent.customType(this,"right-to-left");

            break;


            case 2:

                break;

        }
    }

    /**
     * As a field initializer this registers during construction, before the activity starts, which
     * registerForActivityResult requires; any result plays the right-to-left transition.
     */
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    CustomIntent.customType(anamenu.this,"right-to-left");

                }
            });



}
