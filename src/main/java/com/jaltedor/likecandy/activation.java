/*
 * Runs SMS phone sign-in and, for a user who is already signed in, routes to the main menu.
 * onCreate narrows the country picker by the "removedcountries" extra, binds the views and
 * installs the click handlers and verificationCallbacks. The send button calls
 * startPhoneNumberVerification, onCodeSent stores verificationId and reveals the code field, and
 * the verify button passes the typed code through verifyPhoneNumberWithCode to
 * signInWithPhoneAuthCredential, whose result goes to PhoneSignInListener. When a current user
 * exists, onCreate instead hides the form, records the uid in AppController and in preferences,
 * and reads users/<uid> once to decide whether to open anamenu.
 */
package com.jaltedor.likecandy;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import firebasedb.DbSnapshot;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import maes.tech.intentanim.CustomIntent;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import firebasedb.DbError;
import firebasedb.DbReference;
import firebasedb.DbValueCallback;
import firebasedb.RemoteDatabase;

import app.purchase.PhoneSignInListener;

/**
 * All screen state lives in instance fields so that onCreate, the click handlers and the
 * asynchronous auth and database callbacks can share it.
 */
public class activation extends AppCompatActivity {

    public ImageView headerImage,footerImage,backgroundImage,bottomImage;
    public TextView titleText,resendText,codeHintText;
    public Switch consentSwitch;
    public CountryCodePicker countryCodePicker;
    public EditText phoneNumberInput, codeInput;
    public Button sendCodeButton, verifyButton;
    /**
     * Assigned in onCreate and read by startPhoneNumberVerification, which hands it to every
     * verification request.
     */
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    /**
     * verificationId stays null until onCodeSent stores it; the message strings are filled in
     * onCreate.
     */
    public String verificationId,termsMessage,quotaMessage,codeSentMessage, phoneRequiredMessage, suspendedMessage;
    /**
     * Set in onCreate after the callbacks are built; signInWithPhoneAuthCredential signs in
     * through it.
     */
    public FirebaseAuth auth;
    public RemoteDatabase database;
    /**
     * Backed by the private "paylas" preferences file, where the signed-in uid is saved under
     * "shareduserid".
     */
    public SharedPreferences sharedPreferences;
/**
 * removedcountries parametresinde verilen ülkeler bu listeden çıkartılacak
 *   ülkeler arasında virgül(,) kullanılmalıdır. Orn;ch,cz,al,in
 */
    public String allowedcountries = "af,al,dz,ad,ao,aq,ar,am,aw,au,at,az,bh,bd,by,be,bz,bj,bt,bo,ba,bw,br,bn,bg,bf,mm,bi,kh,cm,ca,cv,cf,td,cl,cn,cx,cc,co,km,cg,cd,ck,cr,hr,cu,cw,cy,cz,dk,dj,tl,ec,eg,sv,gq,er,ee,et,fk,fo,fj,fi,fr,pf,ga,gm,ge,de,gh,gi,gr,gl,gt,gn,gw,gy,gf,ht,hn,hk,hu,in,id,ir,iq,ie,im,il,it,ci,jp,jo,kz,ke,ki,kw,kg,ky,la,lv,lb,ls,lr,ly,li,lt,lu,mo,mk,mg,mw,my,mv,ml,mt,mh,mr,mu,yt,re,mq,mx,fm,md,mc,mn,me,ma,mz,na,nr,np,nl,an,nc,nz,ni,ne,ng,nu,kp,no,om,pk,pw,pa,pg,py,pe,ph,pn,pl,pt,pr,qa,ro,ru,rw,bl,ws,sm,st,sa,sn,rs,sc,sl,sg,sx,sk,si,sb,so,za,kr,es,lk,sh,pm,sd,sr,sz,se,ch,sy,tw,tj,tz,th,tg,tk,to,tn,tr,tm,tv,ae,ug,gb,ua,uy,us,uz,vu,va,ve,vn,wf,ye,zm,zw,ai,ag,bs,bb,bm,vg,dm,do,gd,jm,ms,kn,lc,vc,tt,tc,vi,ss,xk,is,ax,as,io,gp,gu,gg,je,nf,mp,ps,mf,gs";

    public static final int INITIAL_INDEX = 0;
    /**
     * Hides the soft keyboard for whichever window the activity currently shows; called before a
     * verification request or sign-in so the keyboard does not cover the resulting toast or error.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // The flags value 0 asks for a plain hide with no extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        // Applies the library's "left-to-right" transition animation to this screen's entry.
        CustomIntent.customType(activation.this,"left-to-right");
        // Initialize database and preferences
        database = RemoteDatabase.getInstance();
        // cihaz hafızasının okunacağı nesne oluşturuldu
        sharedPreferences = getSharedPreferences("paylas",MODE_PRIVATE);

        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }

        /*
        ülke numarası kaldırma
         */
        List<String> flagsall = Arrays.asList( getIntent().getStringExtra("removedcountries").split("\\s*,\\s*"));
        // Each listed code is removed together with one of its commas, the last code of the list
        // too; an empty entry removes nothing. For example, "cz" turns "...cy,cz,dk..." into "...cy,dk...".
        for (int i = 0; i < flagsall.size(); i++) {
            Log.d("itemssss",flagsall.get(i));
            // The list is wrapped in commas so the first and last codes also match the ",code,"
            // pattern, and the outer commas are stripped afterwards; for example, removing "af"
            // turns ",af,al,...,gs," into ",al,...,gs," and then "al,...,gs". The split above also
            // trims spaces, so "ch , cz" yields "ch" and "cz".
            allowedcountries = (","+allowedcountries+",").replace(","+flagsall.get(i)+",",",").replaceAll("^,|,$","");
        }

        /*
        değişkenler atandı
         */
        phoneRequiredMessage = "Telefon numarası boş geçilemez.";
        termsMessage = "Kullanıcı sözleşmesini okuyun ve onaylayın!";
        quotaMessage = "Kota doldu!";
        headerImage = (ImageView) findViewById(R.id.imageView2);
        codeSentMessage = "Sms ile gelecek doğrulama kodunu giriniz.";
        suspendedMessage = "Güvenlik gerekçesiyle hesabınız askıya alınmıştır! Sistem yöneticileri tarafından incelenecek ve olumsuz bir durum yoksa hesabınız açılacaktır...!";
        countryCodePicker = (CountryCodePicker) findViewById(R.id.ccp);

        // Must run after the removal loop so the picker only offers the codes still left in
        // allowedcountries.
        countryCodePicker.setCustomMasterCountries(allowedcountries);

        // Preselects a country whose calling code is 1, so the prefix is never empty when the send
        // button builds the number.
        countryCodePicker.setCountryForPhoneCode(1);
        footerImage = (ImageView) findViewById(R.id.imageView3);
        backgroundImage = (ImageView) findViewById(R.id.imageView);
        bottomImage = (ImageView) findViewById(R.id.imageView4);
        phoneNumberInput = (EditText) findViewById(R.id.phone_number_edt);
        codeInput = (EditText) findViewById(R.id.editText1);
        titleText = (TextView) findViewById(R.id.textView3);
        resendText = (TextView) findViewById(R.id.textView4);
        codeHintText = (TextView) findViewById(R.id.textView5);
        consentSwitch = (Switch) findViewById(R.id.switch1);
        sendCodeButton = (Button) findViewById(R.id.button);
        verifyButton = (Button) findViewById(R.id.button2);
        // The code field, its hint and the verify button stay hidden until onCodeSent shows them,
        // so a code cannot be submitted before verificationId exists.
        verifyButton.setVisibility(View.GONE);
        codeInput.setVisibility(View.GONE);
        codeHintText.setVisibility(View.GONE);
        // Taps on this text are accepted and ignored.
        resendText.setOnClickListener(new NoOpClickListener());
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the picker's "+" prefix with the typed digits, for example "+1" and
                // "5550100" give "+15550100".
                String phoneNumber = countryCodePicker.getSelectedCountryCodeWithPlus()+phoneNumberInput.getText().toString();
                // Check if phone number is empty or consent switch is unchecked
                if (phoneNumberInput.getText().toString().equals("")) {
                    Toast.makeText(activation.this, phoneRequiredMessage, Toast.LENGTH_LONG).show();
                } else if (!consentSwitch.isChecked()) {//sözleşmeyi onaylamamış
                    Toast.makeText(activation.this, termsMessage, Toast.LENGTH_LONG).show();
                } else {// Send verification code
                    hideKeyboard(activation.this);
                    startPhoneNumberVerification(phoneNumber);
                    // Blocks a second request while one is pending; only onVerificationFailed
                    // enables the button again.
                    sendCodeButton.setEnabled(false);
                }
            }
        });

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = codeInput.getText().toString();
                // Check if verification code is empty
                if (TextUtils.isEmpty(code)) {
                    // Shows an inline error on the field, and the return stops before any
                    // credential is built.
                    codeInput.setError("Not Null!");
                    return;
                }
                hideKeyboard(activation.this);
                // The credential pairs this code with the verificationId saved by onCodeSent.
                verifyPhoneNumberWithCode(code);
            }
        });

        // Callback order is onCodeSent first, then either sign-in through the verify button or
        // onVerificationFailed; these callbacks update the same views the click handlers use.
        verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            //4 : mesaj onaYlandı ve geldi
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                // A credential delivered here is only logged, so sign-in still goes through the
                // typed code and the verify button.
                Log.d("PhoneAuthActivity", "onVerificationCompleted:" + phoneAuthCredential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Log.w("PhoneAuthActivity", "onVerificationFailed", e);
                // The number can be corrected and sent again.
                sendCodeButton.setEnabled(true);

                // Failures other than these two types are only logged and leave the rest of the
                // screen unchanged.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {//yanlış bir biçim gönderilmiş ise bu çalışacak
                    phoneNumberInput.setError("Invalid phone number.");
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    try {//sizze gelen sms kotası doldu ise bu çalışacak
                        Toast.makeText(activation.this, quotaMessage, Toast.LENGTH_SHORT).show();
                    } catch (Exception exception) {
                        Log.d("exception", String.valueOf(exception));
                    }
                }
            }
            //3 : mesaj gönderildi
            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                Log.d("PhoneAuthActivity", "onCodeSent:" + verificationId);
                // Saved on the activity because verifyPhoneNumberWithCode needs it later to build
                // the credential.
                activation.this.verificationId = verificationId;
                codeHintText.setVisibility(View.VISIBLE);
                codeInput.setVisibility(View.VISIBLE);
                verifyButton.setVisibility(View.VISIBLE);
                // Locking the number keeps it equal to the one the code was sent to.
                phoneNumberInput.setEnabled(false);
                Toast.makeText(activation.this, codeSentMessage, Toast.LENGTH_LONG).show();
            }
        };
        // Check if the user is already signed in
        auth = FirebaseAuth.getInstance();
        // Read only for the log line below; the branch that follows reads auth again.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            Log.d("PhoneAuthGelen",
                    currentUser.getProviderId() + " - "+currentUser.getDisplayName() + " - "+currentUser.getUid()
                            +" - "+currentUser.getEmail());
        }
        // With no signed-in user, the first call here throws and the empty catch leaves the sign-in form
        // as it is. Everything below runs only when it is set.
        try {
            Log.d("PhoneAuthUser",auth.getCurrentUser().getPhoneNumber() + "   "+auth.getCurrentUser().getUid());
            // With a signed-in user the whole form is hidden and only the images stay visible
            // while the user record loads.
            headerImage.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.INVISIBLE);
            resendText.setVisibility(View.INVISIBLE);
            codeHintText.setVisibility(View.INVISIBLE);
            countryCodePicker.setVisibility(View.INVISIBLE);
            phoneNumberInput.setVisibility(View.INVISIBLE);
            consentSwitch.setVisibility(View.INVISIBLE);
            sendCodeButton.setVisibility(View.INVISIBLE);
            codeInput.setVisibility(View.INVISIBLE);
            verifyButton.setVisibility(View.INVISIBLE);
            footerImage.setVisibility(View.VISIBLE);
            backgroundImage.setVisibility(View.VISIBLE);
            bottomImage.setVisibility(View.VISIBLE);
            // String.valueOf turns a missing phone number into the text "null" instead of failing.
            AppController.getInstance().userId = String.valueOf(auth.getCurrentUser().getUid());
            AppController.getInstance().userPhone = String.valueOf(auth.getCurrentUser().getPhoneNumber());

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("shareduserid", String.valueOf(auth.getCurrentUser().getUid()));
            // commit writes to disk synchronously, so the uid is saved before the database read
            // starts.
            editor.commit();
            Log.d("PhoneAuthuid2",String.valueOf(AppController.getInstance().userId));
            database = RemoteDatabase.getInstance();
            DbReference usersRef = database.getReference("users");
            // Reads the record once rather than listening for changes, and the callback runs after
            // onCreate has returned, so the surrounding try does not cover it.
            usersRef.child(AppController.getInstance().userId).addListenerForSingleValueEvent(new DbValueCallback() {
                // A missing record does nothing. An existing one first gets its "appversion" child
                // set to 11, then a userdurum of exactly "1" opens anamenu, while any other value
                // keeps the form hidden.
                @Override
                public void onDataChange(DbSnapshot dataSnapshot) {
                    // Check if data exists
                    if (dataSnapshot.exists()) {
                        // Get user data
                        User byUser = dataSnapshot.getValue(User.class);
                        //uygulama versyon sürümü yaz
                        database.getReference("users/"+AppController.getInstance().userId).updateChildren(new HashMap<String, Object>(){{put("/appversion",11);}});
                        // Check user durum (status)
                        if (byUser.getUserdurum().equals("1")) {
                            // Start main activity
                            Intent mainIntent = new Intent(activation.this, anamenu.class);
                            // The first group of extras copies each field of the stored User
                            // record.
                            mainIntent.putExtra("useruid", byUser.getUseruid());
                            mainIntent.putExtra("phonenumber", byUser.getPhonenumber());
                            mainIntent.putExtra("userdurum", byUser.getUserdurum());
                            mainIntent.putExtra("now", byUser.getNow());
                            mainIntent.putExtra("lastclicktime", byUser.getLastclicktime());
                            mainIntent.putExtra("clickcount", byUser.getClickcount());
                            mainIntent.putExtra("totalclickcount", byUser.getTotalclickcount());
                            mainIntent.putExtra("coincount", byUser.getCoincount());
                            mainIntent.putExtra("gift50", byUser.getGift50());
                            mainIntent.putExtra("gift100", byUser.getGift100());
                            mainIntent.putExtra("gift250", byUser.getGift250());
                            mainIntent.putExtra("gift500", byUser.getGift500());
                            mainIntent.putExtra("gift1000", byUser.getGift1000());
                            mainIntent.putExtra("userderece", byUser.getUserderece());
                            mainIntent.putExtra("totalordervalue", byUser.getTotalordervalue());
                            mainIntent.putExtra("createdtime", byUser.getCreatedtime());
                            // The remaining extras are forwarded from the intent that started this
                            // screen; absent long extras fall back to the defaults given here, for
                            // example reklimit becomes 1000 and timelimit 0.
                            mainIntent.putExtra("satlink",getIntent().getStringExtra("satlink"));
                            mainIntent.putExtra("reklink",getIntent().getStringExtra("reklink"));
                            mainIntent.putExtra("reklimit",getIntent().getLongExtra("reklimit",1000));
                            mainIntent.putExtra("useragreementlink",getIntent().getStringExtra("useragreementlink"));
                            mainIntent.putExtra("reklamtakibi",getIntent().getStringExtra("reklamtakibi"));
                            mainIntent.putExtra("policylink",getIntent().getStringExtra("policylink"));
                            mainIntent.putExtra("responsestr",getIntent().getStringExtra("responsestr"));
                            mainIntent.putExtra("hourlimit",getIntent().getLongExtra("hourlimit",5));
                            mainIntent.putExtra("eskikilit",getIntent().getStringExtra("eskikilit"));
                            mainIntent.putExtra("timelimit",getIntent().getLongExtra("timelimit",0));
                            mainIntent.putExtra("blockcoinlimit",getIntent().getLongExtra("blockcoinlimit",10000));
                            mainIntent.putExtra("blockmodel1",getIntent().getStringExtra("blockmodel1"));
                            mainIntent.putExtra("blockmodel2",getIntent().getStringExtra("blockmodel2"));
                            mainIntent.putExtra("blockmodel1threshold",getIntent().getLongExtra("blockmodel1threshold",5));
                            mainIntent.putExtra("blockmodel2threshold",getIntent().getLongExtra("blockmodel2threshold",10));
                            // Start main activity
                            startActivity(mainIntent);
                        } else {// status is not 1, user is blocked
                            // No navigation happens in this branch, so the user stays on this
                            // screen with the form hidden and only the images showing.
                            headerImage.setVisibility(View.INVISIBLE);
                            titleText.setVisibility(View.INVISIBLE);
                            resendText.setVisibility(View.INVISIBLE);
                            codeHintText.setVisibility(View.INVISIBLE);
                            countryCodePicker.setVisibility(View.INVISIBLE);
                            phoneNumberInput.setVisibility(View.INVISIBLE);
                            consentSwitch.setVisibility(View.INVISIBLE);
                            sendCodeButton.setVisibility(View.INVISIBLE);
                            codeInput.setVisibility(View.INVISIBLE);
                            verifyButton.setVisibility(View.INVISIBLE);
                            footerImage.setVisibility(View.VISIBLE);
                            backgroundImage.setVisibility(View.VISIBLE);
                            bottomImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // A failed or cancelled read leaves the screen as it was, with the form hidden.
                @Override
                public void onCancelled(DbError databaseError) {
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * Builds the verification options by hand from the shared auth instance, a 60-second
     * auto-retrieval timeout, verificationCallbacks, the auth executor, the number and this
     * activity, then starts the request; the results arrive later through verificationCallbacks.
     */
    private void startPhoneNumberVerification(String phoneNumber) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        Objects.requireNonNull(firebaseAuth, "null reference");
        // Seconds to wait for automatic SMS retrieval; it must lie between 0 and 120, so 60 passes
        // the range check below.
        Long timeOut = 60L;
        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = this.verificationCallbacks;
        Preconditions.checkNotNull(timeOut, "You must specify an auto-retrieval timeout; please call #setTimeout()");
        // Fails fast if onCreate has not yet assigned verificationCallbacks.
        Preconditions.checkNotNull(callbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
        Executor executor = firebaseAuth.getExecutor();
        // For example, a value of 150 would throw here before any request is sent.
        if (timeOut < 0 || timeOut > 120) {
            // Validate the timeout and throw an exception if it is invalid
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        } else {
            // Require a non-empty phone number, then start the verification.
            Preconditions.checkNotEmpty(phoneNumber, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
            PhoneAuthOptions options = new PhoneAuthOptions(
                    firebaseAuth, timeOut, callbacks, executor, phoneNumber, activation.this);
            // Sending is asynchronous, and this method returns before any callback fires.
            firebaseAuth.verifyPhoneNumber(options);
        }
    }
    /**
     * Combines the stored verificationId with the typed code, for example "123456", into a
     * credential and signs in with it.
     */
    private void verifyPhoneNumberWithCode(String code) {
        PhoneAuthCredential phoneAuthCredential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(phoneAuthCredential);
    }
    private void signInWithPhoneAuthCredential(PhoneAuthCredential phoneAuthCredential) {
        // Registering the listener with the activity ties it to this screen's lifecycle;
        // PhoneSignInListener receives the outcome, whether success or failure.
        auth.signInWithCredential(phoneAuthCredential)
                .addOnCompleteListener(activation.this, new PhoneSignInListener(activation.this));
    }
}
