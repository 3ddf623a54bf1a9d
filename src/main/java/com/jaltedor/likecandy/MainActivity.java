/*
 * Launch screen: it builds a loading dialog, hides the store button and starts a one-time read of
 * the "others" settings node through StartupCheckHandler, which is given this activity. Tapping
 * the spark button counts down from 7, and at zero it copies the user id stored in prefs to the
 * clipboard. The store button opens a Play Store page for this package or for a package named in
 * settings. startWelcomeFlow and openMainMenu each re-read "others", check the shutdown flag, and
 * start WelcomeActivity or anamenu only once the progress bar animation ends, passing settings,
 * and for anamenu user fields, as extras.
 */
package com.jaltedor.likecandy;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.varunest.sparkbutton.SparkButton;

import firebasedb.DbSnapshot;

import app.purchase.StartupCheckHandler;

import java.util.Collections;
import java.util.HashMap;

import com.google.firebase.FirebaseApp;

import com.varunest.sparkbutton.SparkEventListener;

import firebasedb.DbError;
import firebasedb.DbValueCallback;
import firebasedb.RemoteDatabase;

public class MainActivity extends AppCompatActivity {

    /**
     * Store button; it starts invisible, so its click handler cannot fire until the view is shown
     * again.
     */
    public Button button;
    public SparkButton sparkButton;
    public AnimateHorizontalProgressBar progressBar;
    public RemoteDatabase database;
    public AlertDialog loadingDialog;
    public SharedPreferences prefs;
    public int integrityFailures = 0;
    /**
     * Countdown for spark button taps; each click lowers it by one, and only the step that reaches
     * exactly 0 copies the code.
     */
    public int remainingTaps = 7;
    /**
     * Starts empty and is filled only when the countdown reaches zero.
     */
    public String referralCode = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Private preferences file shared with other code under the name "paylas"; the referral
        // code is read from it later.
        prefs = getSharedPreferences("paylas",MODE_PRIVATE);
        prefs.getString("sharedlogindurum","hayır");
        progressBar = (AnimateHorizontalProgressBar) findViewById(R.id.animate_progress_bar);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(R.layout.layout_loading_dialog);
        // The dialog is not cancelable, so back or outside taps cannot dismiss it once shown.
        this.loadingDialog = builder.create();
        this.button = (Button) this.findViewById(R.id.button);
        button.setVisibility(View.INVISIBLE);
        this.sparkButton = (SparkButton) this.findViewById(R.id.spark_button);
        this.sparkButton.setAnimationSpeed(0.5f);
        // performClick runs before this activity's click listener is attached further down, so it
        // does not count against remainingTaps.
        this.sparkButton.performClick();
        (MainActivity.this.sparkButton).setEventListener(new SparkEventListener() {
        });
        this.database = RemoteDatabase.getInstance();
        // One-time read of "others"; StartupCheckHandler receives this activity and handles the
        // snapshot.
        this.database.getReference("others").addListenerForSingleValueEvent(new StartupCheckHandler(this));
        FirebaseApp.initializeApp(this);
        (MainActivity.this.sparkButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.remainingTaps--;
                // The toast appears only for counts 4 to 1: from 7, the first two taps leave 6 and
                // 5 silently, the next four show 4, 3, 2 and 1.
                if (MainActivity.this.remainingTaps > 0 && MainActivity.this.remainingTaps < 5) {
                    Toast.makeText(MainActivity.this, "Referans kodunuzu kopyalamaya son " + MainActivity.this.remainingTaps + " adım kaldı!",
                            Toast.LENGTH_SHORT).show();
                    //print "you have x steps left to complete" message
                }
                // Only the exact value 0 copies; further taps push the count negative, so the copy
                // and its toast never repeat.
                if (MainActivity.this.remainingTaps == 0) {
                    // Falls back to an empty string when "shareduserid" was never stored, so an
                    // empty code can land on the clipboard.
                    referralCode = MainActivity.this.prefs.getString("shareduserid","");
                    ((ClipboardManager) MainActivity.this.getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.

                            newPlainText("RefKodu:", referralCode));
                    Toast.makeText(MainActivity.this, "Referans kodunuz kopyalandı!", Toast.LENGTH_LONG).

                            show();
                }
            }
        });
        (MainActivity.this.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings are fetched fresh on each press rather than cached, so the target
                // package follows the current remote value.
                MainActivity.this.database.getReference("others").addListenerForSingleValueEvent(new DbValueCallback() {
                    @Override
                    public void onDataChange(final DbSnapshot dataSnapshot) {
                        final others settings = dataSnapshot.getValue(others.class);
                        // An empty paketstr means this app's own store page; any other value is
                        // used as the package id to open.
                        if (settings.getPaketstr().equals("")) {
                            Uri uri = Uri.parse("market://details?id=" + MainActivity.this.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // NO_HISTORY drops the store screen from the back stack once left;
                            // MULTIPLE_TASK with NEW_DOCUMENT opens it as its own task.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException anfe) {
                                // If no app handles market: URIs, the same page is opened as an
                                // http Play Store link instead.
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                            }
                        } else {
                            Uri uri2 = Uri.parse("market://details?id=" + settings.getPaketstr());
                            Intent goToMarket2 = new Intent(Intent.ACTION_VIEW, uri2);
                            goToMarket2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            try {
                                startActivity(goToMarket2);
                            } catch (ActivityNotFoundException anfe) {
                                // Same http fallback as above, but for the package named in
                                // settings.
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + settings.getPaketstr())));
                            }

                        }

                    }

                    @Override
                    public void onCancelled(DbError databaseError) {
                    }
                });
            }

        });
    }

    /**
     * Re-reads "others" once, animates the bar to 100 over 1500 ms, and on animation end opens
     * WelcomeActivity with sixteen settings values as extras when shutdown is "0", or shows a
     * service notice otherwise.
     */
    public void startWelcomeFlow() {
        this.database = RemoteDatabase.getInstance();
        this.database.getReference("others").addListenerForSingleValueEvent(new DbValueCallback() {
            @Override
            public void onDataChange(final DbSnapshot dataSnapshot) {
                final others settings = dataSnapshot.getValue(others.class);
                Log.d("likecandydene", "burayageldianim1");
                MainActivity.this.progressBar.setMax(100);
                MainActivity.this.progressBar.setProgressWithAnim(100);
                MainActivity.this.progressBar.setAnimDuration(1500);
                // The navigation sits in onAnimationEnd, so it waits on the progress bar listener and
                // not only on the data read.
                MainActivity.this.progressBar.setAnimateProgressListener(new AnimateHorizontalProgressBar.AnimateProgressListener() {
                    @Override
                    public void onAnimationEnd(int progress, int max) {

                        // Only the exact string "0" lets the user through; any other value shows
                        // the notice instead of navigating.
                        if (settings.getShutdown().equals("0")) {
                            Intent intent = new Intent(MainActivity.this, WelcomeActivity.class);
                            intent.putExtra("satlink", settings.getSatlink());
                            intent.putExtra("reklink", settings.getReklink());
                            intent.putExtra("reklimit", settings.getReklimit());
                            intent.putExtra("useragreementlink", settings.getUseragreementlink());
                            intent.putExtra("reklamtakibi", settings.getReklamtakibi());
                            intent.putExtra("policylink", settings.getPolicylink());
                            intent.putExtra("responsestr", settings.getResponsestr());
                            intent.putExtra("hourlimit", settings.getHourlimit());
                            intent.putExtra("eskikilit", settings.getEskikilit());
                            intent.putExtra("removedcountries", settings.getRemovedcountries());
                            intent.putExtra("timelimit", settings.getTimelimit());
                            intent.putExtra("blockcoinlimit", settings.getBlockcoinlimit());
                            intent.putExtra("blockmodel1", settings.getBlockmodel1());
                            intent.putExtra("blockmodel2", settings.getBlockmodel2());
                            intent.putExtra("blockmodel1threshold", settings.getBlockmodel1threshold());
                            intent.putExtra("blockmodel2threshold", settings.getBlockmodel2threshold());
                            // Extras are read by WelcomeActivity under these same keys, so
                            // renaming a key here must be matched there.
                            MainActivity.this.startActivity(intent);
                        } else {
                            Toast.makeText(MainActivity.this, "We are temporarily unable to provide service due to infrastructure work. Thank you for your patience.", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAnimationStart(int progress, int max) {
                    }
                });
            }

            @Override
            public void onCancelled(DbError databaseError) {
            }
        });
    }

    /**
     * Chains two one-time reads, settings and then users/<userId>, and navigates to anamenu only
     * when shutdown is "0", the user node exists and userdurum is "1".
     */
    public void openMainMenu() {
        this.database = RemoteDatabase.getInstance();
        this.database.getReference("others").addListenerForSingleValueEvent(new DbValueCallback() {
            @Override
            public void onDataChange(final DbSnapshot dataSnapshot) {
                final others settings = dataSnapshot.getValue(others.class);
                Log.d("likecandydene", "burayageldianim2");
                if (settings.getShutdown().equals("0")) {
                    // The user node is keyed by the userId held in the AppController singleton.
                    MainActivity.this.database.getReference("users").child(AppController.getInstance().userId).addListenerForSingleValueEvent(new DbValueCallback() {
                        @Override
                        public void onDataChange(DbSnapshot dataSnapshot) {
                            // A missing user node ends the flow with no navigation and no message.
                            if (dataSnapshot.exists()) {
                                final User usermodel = dataSnapshot.getValue(User.class);
                                // Writes appversion 11 into the user's node before the userdurum
                                // check, so every existing user gets it, including those who are
                                // not let in.
                                MainActivity.this.database.getReference("users/" + AppController.getInstance().userId).updateChildren(new HashMap<String, Object>(Collections.singletonMap("/appversion", 11)));
                                // Users whose userdurum is anything but "1" stay on this screen
                                // with no feedback.
                                if (usermodel.getUserdurum().equals("1")) {
                                    // Carries sixteen user fields followed by sixteen settings
                                    // fields, the same settings keys startWelcomeFlow sends.
                                    final Intent intent = new Intent(MainActivity.this, anamenu.class);
                                    intent.putExtra("useruid", usermodel.getUseruid());
                                    intent.putExtra("phonenumber", usermodel.getPhonenumber());
                                    intent.putExtra("userdurum", usermodel.getUserdurum());
                                    intent.putExtra("now", usermodel.getNow());
                                    intent.putExtra("lastclicktime", usermodel.getLastclicktime());
                                    intent.putExtra("clickcount", usermodel.getClickcount());
                                    intent.putExtra("totalclickcount", usermodel.getTotalclickcount());
                                    intent.putExtra("coincount", usermodel.getCoincount());
                                    intent.putExtra("gift50", usermodel.getGift50());
                                    intent.putExtra("gift100", usermodel.getGift100());
                                    intent.putExtra("gift250", usermodel.getGift250());
                                    intent.putExtra("gift500", usermodel.getGift500());
                                    intent.putExtra("gift1000", usermodel.getGift1000());
                                    intent.putExtra("userderece", usermodel.getUserderece());
                                    intent.putExtra("totalordervalue", usermodel.getTotalordervalue());
                                    intent.putExtra("createdtime", usermodel.getCreatedtime());
                                    intent.putExtra("satlink", settings.getSatlink());
                                    intent.putExtra("reklink", settings.getReklink());
                                    intent.putExtra("reklimit", settings.getReklimit());
                                    intent.putExtra("useragreementlink", settings.getUseragreementlink());
                                    intent.putExtra("reklamtakibi", settings.getReklamtakibi());
                                    intent.putExtra("policylink", settings.getPolicylink());
                                    intent.putExtra("responsestr", settings.getResponsestr());
                                    intent.putExtra("hourlimit", settings.getHourlimit());
                                    intent.putExtra("eskikilit", settings.getEskikilit());
                                    intent.putExtra("removedcountries", settings.getRemovedcountries());
                                    intent.putExtra("timelimit", settings.getTimelimit());
                                    intent.putExtra("blockcoinlimit", settings.getBlockcoinlimit());
                                    intent.putExtra("blockmodel1", settings.getBlockmodel1());
                                    intent.putExtra("blockmodel2", settings.getBlockmodel2());
                                    intent.putExtra("blockmodel1threshold", settings.getBlockmodel1threshold());
                                    intent.putExtra("blockmodel2threshold", settings.getBlockmodel2threshold());

                                    // Same 100-step, 1500 ms animation as startWelcomeFlow; the
                                    // prepared intent starts only from onAnimationEnd.
                                    MainActivity.this.progressBar.setMax(100);
                                    MainActivity.this.progressBar.setProgressWithAnim(100);
                                    MainActivity.this.progressBar.setAnimDuration(1500);
                                    MainActivity.this.progressBar.setAnimateProgressListener(new AnimateHorizontalProgressBar.AnimateProgressListener() {
                                        @Override
                                        public void onAnimationEnd(int progress, int max) {
                                            MainActivity.this.startActivity(intent);
                                        }

                                        @Override
                                        public void onAnimationStart(int progress, int max) {
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DbError databaseError) {
                        }
                    });
                } else {
                    // Shown when the shutdown flag is not "0", before any user data is read.
                    Toast.makeText(MainActivity.this, "We are temporarily unable to provide service due to infrastructure work. Thank you for your patience.", Toast.LENGTH_LONG).show();
                }
            }


            @Override
            public void onCancelled(DbError databaseError) {
            }
        });
    }

}
