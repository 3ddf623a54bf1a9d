package app.purchase;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.jaltedor.likecandy.AppController;
import com.jaltedor.likecandy.R;
import com.jaltedor.likecandy.ReportIssues;
import com.jaltedor.likecandy.User;
import com.jaltedor.likecandy.api;
import com.jaltedor.likecandy.boostedhashtags;
import com.jaltedor.likecandy.kredisatinal;
import com.jaltedor.likecandy.others;
import com.wang.avi.AVLoadingIndicatorView;
import maes.tech.intentanim.CustomIntent;

import org.json.JSONException;
import org.json.JSONObject;
import drawer.ScreenShotable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BoostFragment extends Fragment implements ScreenShotable, CreditListAdapter.CreditSelectListener {
    public FragmentActivity activity = getActivity();
    public ConstraintLayout adContainer;
    public Button boostedHashtagsButton, buyCreditsButton, claimRewardButton;
    public Button copyButton, hashtagButton;
    public EditText hashtagInput;
    public TextView hashtagOutput;
    public ImageButton howToButton, orderButton,likesButton,followersButton,viewsButton,savesButton;
    public ConstraintLayout optionsPanel,quantityPanel;
    public TextView reportText;
    public ScrollView scrollView;
    public EditText linkInput;
    public TextView titleText,subtitleText,infoText;
    public Animation slideInAnimation,slideOutAnimation;
    public SharedPreferences prefs;
    public RecyclerView recyclerView;
    public int screenWidth;
    public firebasedb.RemoteDatabase database;
    public Typeface typeface;
    public ArrayList<api> services = new ArrayList<>();
    public AVLoadingIndicatorView loadingIndicator;
    public String answerState = "hayır",orderId;
    public int selectedIndex = -1;
    public String rewardCredits = "0";
    public int clickCount = 0;
    public String remainingTimeText = "";
    public ads.RewardAd rewardAd;
    public Bitmap bitmap;
    public ActivityResultLauncher<Intent> creditPurchaseLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    CustomIntent.customType(getContext(), "right-to-left");
                    clickCount = 0;
                    Log.d("burayagirdimi","evet");
                    setButtonsEnabled(true);
                }
            });

    @Override
    public final void takeScreenShot() {
        // Draws the page into a bitmap kept for getBitmap
        bitmap = Bitmap.createBitmap(getView().getWidth(), getView().getHeight(), Bitmap.Config.ARGB_8888);
        getView().draw(new Canvas(bitmap));
    }

    @Override
    public final Bitmap getBitmap() {
        return bitmap;
    }

    public BoostFragment() {

        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        CustomIntent.customType(getContext(), "left-to-right");
                        clickCount = 0;
                        Log.d("burayagirdimi","evet");
                        setButtonsEnabled(true);
                    }
                });
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup,
                             Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.ana_fragment, viewGroup, false);
        activity = getActivity();
        database = firebasedb.RemoteDatabase.getInstance();
        prefs = getActivity().getSharedPreferences(
                "paylas",
                Context.MODE_PRIVATE);

        WindowManager windowManager= (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        screenWidth=metrics.widthPixels;

        loadingIndicator = view.findViewById(R.id.avi);
        loadingIndicator.hide();
        scrollView = (ScrollView) view.findViewById(R.id.scroll1);
        adContainer = (ConstraintLayout) view.findViewById(R.id.constreklam);
        Button spareButton = (Button) view.findViewById(R.id.button5);
        claimRewardButton = (Button) view.findViewById(R.id.button3);
        buyCreditsButton = (Button) view.findViewById(R.id.button4);
        likesButton = (ImageButton) view.findViewById(R.id.imageButton2);
        followersButton = (ImageButton) view.findViewById(R.id.imageButton7);
        viewsButton = (ImageButton) view.findViewById(R.id.imageButton8);
        savesButton = (ImageButton) view.findViewById(R.id.imageButton9);
        orderButton = (ImageButton) view.findViewById(R.id.imageButton);
        howToButton = (ImageButton) view.findViewById(R.id.imageButton3);
        linkInput = (EditText) view.findViewById(R.id.editText);
        quantityPanel = (ConstraintLayout) view.findViewById(R.id.const2);
        optionsPanel = (ConstraintLayout) view.findViewById(R.id.const3);
        titleText = (TextView) view.findViewById(R.id.textView7);
        subtitleText = (TextView) view.findViewById(R.id.textView8);
        infoText = (TextView) view.findViewById(R.id.textView10);
        boostedHashtagsButton = (Button) view.findViewById(R.id.button50);
        hashtagButton = (Button) view.findViewById(R.id.button19);
        copyButton = (Button) view.findViewById(R.id.button20);
        hashtagInput = (EditText) view.findViewById(R.id.editText2);
        hashtagOutput = (TextView) view.findViewById(R.id.textView18);
        TextView spareLabel = (TextView) view.findViewById(R.id.textView17);
        reportText = (TextView) view.findViewById(R.id.textView21);

        typeface = Typeface.createFromAsset(
                getContext().getAssets(),
                "fonts/bloggerlight.otf");
        titleText.setTypeface(typeface);
        subtitleText.setTypeface(typeface);
        AnimationUtils.loadAnimation(getContext(), R.anim.soldansaga);
        AnimationUtils.loadAnimation(getContext(), R.anim.soldansaga2);
        AnimationUtils.loadAnimation(getContext(), R.anim.sagdansola);
        AnimationUtils.loadAnimation(getContext(), R.anim.sagdansola2);
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.soldansagapanel);
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.sagdansolapanel);
        likesButton.setDrawingCacheEnabled(true);
        likesButton.buildDrawingCache();
        viewsButton.setDrawingCacheEnabled(true);
        viewsButton.buildDrawingCache();
        followersButton.setDrawingCacheEnabled(true);
        followersButton.buildDrawingCache();
        savesButton.setDrawingCacheEnabled(true);
        savesButton.buildDrawingCache();
        likesButton.setVisibility(View.INVISIBLE);
        viewsButton.setVisibility(View.INVISIBLE);
        followersButton.setVisibility(View.INVISIBLE);
        savesButton.setVisibility(View.INVISIBLE);
        quantityPanel.setVisibility(View.INVISIBLE);
        optionsPanel.setVisibility(View.INVISIBLE);

        // Show either the content or the ad container, depending on the ad tracking extras
        long createTimeReal=getActivity().getIntent().getLongExtra("createdtime",0l);
        Log.d("testappcreatedtime", String.valueOf(createTimeReal));
        Log.d("testapptimelimit",String.valueOf(getActivity().getIntent().getLongExtra("timelimit",0l)));
        if (createTimeReal!=0){
            if(getActivity().getIntent().getLongExtra("timelimit",0l) > createTimeReal && !getActivity().getIntent().getStringExtra("reklamtakibi").equals("1") ){
                scrollView.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.GONE);
            }else{
                scrollView.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                hashtagOutput.setVisibility(View.GONE);
                copyButton.setVisibility(View.GONE);
            }
        } else {
            if (getActivity().getIntent().getStringExtra("eskikilit").equals("0")) {
                scrollView.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.GONE);
            } else {
                scrollView.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                hashtagOutput.setVisibility(View.GONE);
                copyButton.setVisibility(View.GONE);
            }
        }

        if ((getActivity().getIntent().getStringExtra("phonenumber").startsWith("+9155555555"))){
            scrollView.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
            hashtagOutput.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.scrollToPosition(0);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        Context context = recyclerView.getContext();

        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider);

        ListDividerDecoration dividerItemDecoration = new ListDividerDecoration(dividerDrawable);
        recyclerView.addItemDecoration(dividerItemDecoration);

        Log.d("ölcü",String.valueOf(screenWidth));
        ObjectAnimator animation1 = ObjectAnimator.ofFloat (likesButton, "translationX", -(screenWidth/2));
        animation1.setDuration (50);
        animation1.start();
        ObjectAnimator animation2 = ObjectAnimator.ofFloat (viewsButton, "translationX", -(screenWidth/2));
        animation2.setDuration (50);
        animation2.start();
        ObjectAnimator animation3 = ObjectAnimator.ofFloat (followersButton, "translationX", (screenWidth/2));
        animation3.setDuration (50);
        animation3.start();
        ObjectAnimator animation4 = ObjectAnimator.ofFloat (savesButton, "translationX", (screenWidth/2));
        animation4.setDuration (50);
        animation4.start();


        new CountDownTimer(500, 1000) {
            public void onFinish() {
                likesButton.setVisibility(View.VISIBLE);
                viewsButton.setVisibility(View.VISIBLE);
                followersButton.setVisibility(View.VISIBLE);
                savesButton.setVisibility(View.VISIBLE);

                ObjectAnimator animation1 = ObjectAnimator.ofFloat (likesButton, "translationX", 0f);
                animation1.setDuration (700);
                animation1.start();
                ObjectAnimator animation2 = ObjectAnimator.ofFloat (viewsButton, "translationX", 0f);
                animation2.setDuration (1000);
                animation2.start();
                ObjectAnimator animation3 = ObjectAnimator.ofFloat (followersButton, "translationX", 0f);
                animation3.setDuration (700);
                animation3.start();
                ObjectAnimator animation4 = ObjectAnimator.ofFloat (savesButton, "translationX", 0f);
                animation4.setDuration (1000);
                animation4.start();
                animation4.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        likesButton.performClick();

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

            }
            public void onTick(long millisUntilFinished) {

            }
        }.start();

        database.getReference("others" ).addListenerForSingleValueEvent(new firebasedb.DbValueCallback() {
            @Override
            public void onDataChange(firebasedb.DbSnapshot dataSnapshot) {
                others others = dataSnapshot.getValue(others.class);
                rewardCredits = others.getKredikazanimi();
                //Duyuru işlemleri
                LinearLayout.LayoutParams wrap_content= new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (others.getDuyurudurum().equals("1")){
                    if (others.getDuyurulinkdurum().equals("0")){
                        SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                        pDialog.setCustomImage(R.drawable.boostlikelogoorta);
                        pDialog.setTitleText("DUYURU");
                        pDialog.setContentText(others.getDuyuru());
                        pDialog.setConfirmText("Tamam");
                        pDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {

                                TextView textView = (TextView) pDialog.findViewById(R.id.content_text);
                                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                wrap_content.width=LinearLayout.LayoutParams.WRAP_CONTENT;
                                wrap_content.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                                textView.setLayoutParams(wrap_content);

                            }
                        });
                        pDialog.show();
                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundResource(R.drawable.rounded_edittext3);
                    }else{
                        SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                        pDialog.setCustomImage(R.drawable.boostlikelogoorta);
                        pDialog.setTitleText("DUYURU");
                        pDialog.setContentText(others.getDuyuru());
                        pDialog.setCancelText("İptal");
                        pDialog.setConfirmText("Devam Et");
                        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog pDialog) {
                                pDialog.cancel();

                            }
                        });
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog pDialog) {
                                pDialog.cancel();
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(others.getDuyurulink()));
                                startActivity(browserIntent);
                            }
                        });

                        pDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                TextView textView = (TextView) pDialog.findViewById(R.id.content_text);
                                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                wrap_content.width=LinearLayout.LayoutParams.WRAP_CONTENT;
                                wrap_content.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                                textView.setLayoutParams(wrap_content);
                            }
                        });
                        pDialog.show();
                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundResource(R.drawable.rounded_edittext6);
                        Button btn2 = (Button) pDialog.findViewById(R.id.cancel_button);
                        btn2.setBackgroundResource(R.drawable.rounded_edittext5);
                    }
                }
                //Bitti duyuru
            }

            @Override
            public void onCancelled(firebasedb.DbError databaseError) {

            }
        });



        boostedHashtagsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent;
                intent = new Intent(getContext(),
                        boostedhashtags.class);
                startActivity(intent);

            }
        });
        reportText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                Intent intent;
                intent = new Intent(getContext(),
                        ReportIssues.class);
                startActivity(intent);

            }
        });
        hashtagButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                String hashtaginput = hashtagInput.getText().toString();
                hashtagOutput.setText("#" + hashtaginput
                        + " #" + hashtaginput + "s #"
                        + hashtaginput + "x #"
                        + hashtaginput + "likes #"
                        + hashtaginput + "li #"
                        + hashtaginput + "to #"
                        + hashtaginput + "go #"
                        + hashtaginput + "beach #"
                        + hashtaginput + "l #"
                        + hashtaginput + "izgt #"
                        + hashtaginput + "ist #"
                        + hashtaginput + "good #"
                        + hashtaginput + "rit #"
                        + hashtaginput + "cute #"
                        + hashtaginput + "daily #"
                        + hashtaginput + "like #"
                        + hashtaginput + "godoez #"
                        + hashtaginput + "follow #"
                        + hashtaginput + "selfie #"
                        + hashtaginput + "back #"
                        + hashtaginput + "der #"
                        + hashtaginput + "lık #"
                        + hashtaginput + "pinksugar #"
                        + hashtaginput + "lı #"
                        + hashtaginput + "sız #"
                        + hashtaginput + "li #"
                        + hashtaginput + "siz #"
                        + hashtaginput + "dan #"
                        + hashtaginput + "den ");
                hashtagOutput.setVisibility(View.VISIBLE);
                copyButton.setVisibility(View.VISIBLE);

            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)getActivity().
                        getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("Copy:", hashtagOutput.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(),
                        "Hashtags copied!", Toast.LENGTH_LONG).show();
            }
        });


        likesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                linkInput.setText("");
                likesButton.setImageResource(R.drawable.btn_begeni2);
                followersButton.setImageResource(R.drawable.btn_takipci1);
                viewsButton.setImageResource(R.drawable.btn_izlenme1);
                savesButton.setImageResource(R.drawable.btn_kaydet1);

                quantityPanel.setVisibility(View.INVISIBLE);
                optionsPanel.setVisibility(View.INVISIBLE);
                titleText.setText("Beğeni Miktarını Seçiniz :");
                subtitleText.setText("Bağlantı Adresi Giriniz :");
                linkInput.setHint("Bağlantı Adresi...");
                services.clear();
                loadServices("begeni");

            }
        });

        followersButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                linkInput.setText("");
                likesButton.setImageResource(R.drawable.btn_begeni1);
                followersButton.setImageResource(R.drawable.btn_takipci2);
                viewsButton.setImageResource(R.drawable.btn_izlenme1);
                savesButton.setImageResource(R.drawable.btn_kaydet1);

                quantityPanel.setVisibility(View.INVISIBLE);
                optionsPanel.setVisibility(View.INVISIBLE);
                titleText.setText("Takipçi Miktarını Seçiniz :");
                subtitleText.setText("Kullanıcı adı Giriniz :");
                linkInput.setHint("Kullanıcı Adı...");

                services.clear();
                loadServices("takipci");
            }
        });

        viewsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                linkInput.setText("");
                likesButton.setImageResource(R.drawable.btn_begeni1);
                followersButton.setImageResource(R.drawable.btn_takipci1);
                viewsButton.setImageResource(R.drawable.btn_izlenme2);
                savesButton.setImageResource(R.drawable.btn_kaydet1);

                quantityPanel.setVisibility(View.INVISIBLE);
                optionsPanel.setVisibility(View.INVISIBLE);
                titleText.setText("İzlenme Miktarını Seçiniz :");
                subtitleText.setText("Bağlantı Adresi Giriniz :");
                linkInput.setHint("Bağlantı Adresi...");
                services.clear();
                loadServices("izlenme");
            }
        });

        savesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                linkInput.setText("");
                likesButton.setImageResource(R.drawable.btn_begeni1);
                followersButton.setImageResource(R.drawable.btn_takipci1);
                viewsButton.setImageResource(R.drawable.btn_izlenme1);
                savesButton.setImageResource(R.drawable.btn_kaydet2);

                quantityPanel.setVisibility(View.INVISIBLE);
                optionsPanel.setVisibility(View.INVISIBLE);

                subtitleText.setText("Bağlantı Adresi Giriniz :");
                titleText.setText("Kaydet Miktarını Seçiniz :");
                linkInput.setHint("Bağlantı Adresi...");
                services.clear();
                loadServices("kaydet");

            }
        });

        howToButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE);
                pDialog.setTitleText("Nasıl sipariş veririm?");
                pDialog.setContentText("Gönderinizin sağ üst köşesinde bulunan üç noktaya tıklayıp bağlantı adresini kopyala seçeneğini seçiniz. Ardından sipariş kutucuğuna uzun basarak yapıştır seçeneğini seçip sipariş verebilirsiniz. ");
                pDialog.setConfirmText("Tamam");
                pDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        LinearLayout.LayoutParams wrap_content= new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        TextView textView = (TextView) pDialog.findViewById(R.id.content_text);
                        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        wrap_content.width=LinearLayout.LayoutParams.WRAP_CONTENT;
                        wrap_content.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                        textView.setLayoutParams(wrap_content);
                    }
                });
                pDialog.show();
                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                btn.setBackgroundResource(R.drawable.rounded_edittext3);


            }
        });

        orderButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            { SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("Siparişiniz");
                pDialog.setContentText(services.get(selectedIndex).getKat_minadet() + " adet " + services.get(selectedIndex).getKat_satilan().toLowerCase() + " siparişinizi onaylıyor musunuz?");
                pDialog.setCancelText("Hayır");
                pDialog.setConfirmText("Evet");
                pDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        LinearLayout.LayoutParams wrap_content= new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        TextView textView = (TextView) pDialog.findViewById(R.id.content_text);
                        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        wrap_content.width=LinearLayout.LayoutParams.WRAP_CONTENT;
                        wrap_content.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                        textView.setLayoutParams(wrap_content);
                    }
                });

                pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog pDialog) {
                        pDialog.cancel();

                    }
                });

                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog pDialog) {
                        pDialog.cancel();
                        orderButton.setEnabled(false);
                        database.getReference( "users" ).child(AppController.getInstance().userId).addListenerForSingleValueEvent(new firebasedb.DbValueCallback() {
                            @Override
                            public void onDataChange(firebasedb.DbSnapshot dataSnapshot) {

                                if (dataSnapshot.exists()){
                                    User user = dataSnapshot.getValue(User.class);

                                    if (!user.getUserdurum().equals("1")){
                                        throw new RuntimeException("This is a crash");
                                    }

                                    if(user.getCoincount() >= Integer.parseInt(services.get(selectedIndex).getKat_minkredi())){
                                        if (services.get(selectedIndex).getKat_satilan().equals("Takipçi")){
                                            placeOrder("https://www.instagram.com/" + linkInput.getText().toString(),selectedIndex);
                                        }else{
                                            placeOrder(linkInput.getText().toString(),selectedIndex);
                                        }

                                    }
                                    else{
                                        SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
                                        pDialog.setTitleText("Yeterli Krediniz Yok!");
                                        pDialog.setContentText("Şimdi kredi eklemek ister misiniz?");
                                        pDialog.setCancelText("Hayır");
                                        pDialog.setConfirmText("Evet");
                                        pDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                            @Override
                                            public void onShow(DialogInterface dialog) {
                                                LinearLayout.LayoutParams wrap_content= new LinearLayout.LayoutParams(
                                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                                TextView textView = (TextView) pDialog.findViewById(R.id.content_text);
                                                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                wrap_content.width=LinearLayout.LayoutParams.WRAP_CONTENT;
                                                wrap_content.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                                                textView.setLayoutParams(wrap_content);
                                            }
                                        });
                                        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog pDialog) {
                                                pDialog.cancel();

                                            }
                                        });
                                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog pDialog) {
                                                pDialog.cancel();

                                            }
                                        });
                                        pDialog.show();
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundResource(R.drawable.rounded_edittext6);
                                        Button btn2 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn2.setBackgroundResource(R.drawable.rounded_edittext5);
                                    }

                                }
                            }

                            @Override
                            public void onCancelled(firebasedb.DbError databaseError) {
                            }
                        });

                    }
                });

                pDialog.show();
                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                btn.setBackgroundResource(R.drawable.rounded_edittext6);
                Button btn2 = (Button) pDialog.findViewById(R.id.cancel_button);
                btn2.setBackgroundResource(R.drawable.rounded_edittext5);

            }
        });

        claimRewardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (rewardCredits.equals("0")){
                    Toast.makeText(getContext(),
                            "Bu Servis geçici süre devre dışı! \n Daha sonra tekrar deneyin...", Toast.LENGTH_LONG).show();
                }
                else{
                    // Show the loading indicator after a short delay
                    AVLoadingIndicatorView indicator = loadingIndicator;
                    indicator.startTime = -1L;
                    indicator.dismissed = false;
                    indicator.removeCallbacks(indicator.delayedHide);
                    if (!indicator.postedShow) {
                        indicator.postDelayed(indicator.delayedShow, 500L);
                        indicator.postedShow = true;
                    }
                    RequestQueue queue= Volley.newRequestQueue(getContext());
                    String url =getActivity().getIntent().getStringExtra("reklink");
                    StringRequest postRequest = new StringRequest(
                            Request.Method.GET, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            String str=response;
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                long nowcurrentTime = Long.parseLong(jsonObject.getString("milliseconds_since_epoch"));

                                firebasedb.DbReference userRef = database.getReference("users/" + AppController.getInstance().userId);
                                Map<String, Object> taskMap = new HashMap<String, Object>();
                                taskMap.put("/now", Long.parseLong(jsonObject.getString("milliseconds_since_epoch")));
                                userRef.updateChildren(taskMap);


                                database.getReference( "users" ).child(AppController.getInstance().userId).addListenerForSingleValueEvent(new firebasedb.DbValueCallback() {
                                    @Override
                                    public void onDataChange(firebasedb.DbSnapshot dataSnapshot) {
                                        loadingIndicator.hide();
                                        if (dataSnapshot.exists()){
                                            User user = dataSnapshot.getValue(User.class);
                                            if (!user.getUserdurum().equals("1")){
                                                throw new RuntimeException("This is a crash");
                                            }
                                            long longatanderimicrimi = getActivity().getIntent().getLongExtra("time",0l);
                                            long secondsAfterWatchingTheAd = (nowcurrentTime - longatanderimicrimi)/1000;
                                            int songtamamlanantimeheap=user.getAdtrack();
                                            int must2= songtamamlanantimeheap - 2;
                                            long timetowait=must2-secondsAfterWatchingTheAd;

                                            if (timetowait <= 0){
                                                database.getReference( "users/" + AppController.getInstance().userId).addListenerForSingleValueEvent(
                                                        new firebasedb.DbValueCallback() {
                                                            @Override
                                                            public void onDataChange(firebasedb.DbSnapshot dataSnapshot) {

                                                             firebasedb.DbReference taskfielda=database.getReference("users/"+AppController.getInstance().userId);
                                                                Map<String, Object> taskMap = new HashMap<String, Object>();
                                                                taskMap.put("/time",0l);
                                                             taskMap.put("/adtrack",0l);
                                                                taskfielda.updateChildren(taskMap);

                                                            }
                                                            @Override
                                                            public void onCancelled(firebasedb.DbError databaseError) {}
                                                        }
                                                );
                                                new RewardButtonListener(BoostFragment.this).onClick(claimRewardButton);

                                            }
                                            else if (timetowait >84500){
                                                database.getReference( "users/" + AppController.getInstance().userId).addListenerForSingleValueEvent(
                                                        new firebasedb.DbValueCallback() {
                                                            @Override
                                                            public void onDataChange(firebasedb.DbSnapshot dataSnapshot) {

                                                                firebasedb.DbReference taskfielda=database.getReference("users/"+AppController.getInstance().userId);
                                                                Map<String, Object> taskMap = new HashMap<String, Object>();
                                                                taskMap.put("/time",0l);
                                                                taskMap.put("/adtrack",0l);
                                                                taskfielda.updateChildren(taskMap);

                                                            }
                                                            @Override
                                                            public void onCancelled(firebasedb.DbError databaseError) {}
                                                        }
                                                );
                                            }
                                            else{

                                                if(must2 < timetowait){
                                                    database.getReference( "users/" + AppController.getInstance().userId).addListenerForSingleValueEvent(
                                                            new firebasedb.DbValueCallback() {
                                                                @Override
                                                                public void onDataChange(firebasedb.DbSnapshot dataSnapshot) {

                                                                    firebasedb.DbReference taskfielda=database.getReference("users/"+AppController.getInstance().userId);
                                                                    Map<String, Object> taskMap = new HashMap<String, Object>();
                                                                    taskMap.put("/time",0l);
                                                                    taskMap.put("/adtrack",0l);
                                                                    taskfielda.updateChildren(taskMap);

                                                                }
                                                                @Override
                                                                public void onCancelled(firebasedb.DbError databaseError) {}
                                                            }
                                                    );
                                                    database.getReference("users/" + AppController.getInstance().userId).addListenerForSingleValueEvent(new firebasedb.DbValueCallback() {
                                                        @Override
                                                        public void onDataChange(firebasedb.DbSnapshot dataSnapshot) {
                                                            User user = dataSnapshot.getValue(User.class);
                                                            if (user.getUserdurum().equals("1")){
                                                                long newCoincount = user.getCoincount() + 1;
                                                                firebasedb.DbReference taskField = database.getReference("users/" + AppController.getInstance().userId);
                                                                Map<String, Object> taskMap = new HashMap<String, Object>();
                                                                taskMap.put("/coincount", newCoincount);
                                                                taskField.updateChildren(taskMap);

                                                                Toast.makeText(getContext(),
                                                                        "1 kredi bakiyenize eklenmiştir!", Toast.LENGTH_LONG).show();
                                                            }else{
                                                                throw new RuntimeException("This is a crash");
                                                            }

                                                        }
                                                        @Override
                                                        public void onCancelled(firebasedb.DbError databaseError) {
                                                        }

                                                    });
                                                }
                                            }


                                        }


                                    }
                                    @Override
                                    public void onCancelled(firebasedb.DbError databaseError) {
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                loadingIndicator.hide();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            loadingIndicator.hide();
                        }
                    });

                    queue.add(postRequest);
                }
            }
        });

        buyCreditsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                if (clickCount == 0) {
                    setButtonsEnabled(false);
                    database.getReference("others").addListenerForSingleValueEvent(new firebasedb.DbValueCallback() {
                        @Override
                        public void onDataChange(firebasedb.DbSnapshot dataSnapshot) {
                            others others = dataSnapshot.getValue(others.class);
                            if (others.getKredisatisi().equals("1")) {
                                Intent intent = new Intent(
                                        getContext(),
                                        kredisatinal.class);
                                intent.putExtra("satlink", others.getSatlink());
                                intent.putExtra("nerden", "anamenü");
                                intent.putExtra("kampanya50", Long.parseLong(others.getKampanya50()));
                                intent.putExtra("kampanya100", Long.parseLong(others.getKampanya100()));
                                intent.putExtra("kampanya250", Long.parseLong(others.getKampanya250()));
                                intent.putExtra("kampanya500", Long.parseLong(others.getKampanya500()));
                                intent.putExtra("kampanya1000", Long.parseLong(others.getKampanya1000()));
                                intent.putExtra("kampanya2000", Long.parseLong(others.getKampanya2000()));
                                intent.putExtra("tutar50", others.getTutar50());
                                intent.putExtra("tutar100", others.getTutar100());
                                intent.putExtra("tutar250", others.getTutar250());
                                intent.putExtra("tutar500", others.getTutar500());
                                intent.putExtra("tutar1000", others.getTutar1000());
                                intent.putExtra("tutar2000", others.getTutar2000());
                                intent.putExtra("durum50", others.getDurum50());
                                intent.putExtra("durum100", others.getDurum100());
                                intent.putExtra("durum250", others.getDurum250());
                                intent.putExtra("durum500", others.getDurum500());
                                intent.putExtra("durum1000", others.getDurum1000());
                                intent.putExtra("durum2000", others.getDurum2000());
                                intent.putExtra("gpacontroller", others.getGpacontroller());
                                creditPurchaseLauncher.launch(intent);
                            } else {
                                Toast.makeText(getContext(),
                                        "Geçici olarak kredi satamıyoruz! \n Daha sonra tekrar deneyiniz...", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onCancelled(firebasedb.DbError databaseError) {
                        }
                    });
                }
                clickCount++;
            }
        });

        return view;
    }

    public final void setButtonsEnabled(boolean isEnabled){
        buyCreditsButton.setEnabled(isEnabled);
        claimRewardButton.setEnabled(isEnabled);
    }

    public final void loadServices(String network) {
        database.getReference( "api/" + network ).addListenerForSingleValueEvent(new firebasedb.DbValueCallback() {
            @Override
            public void onDataChange(firebasedb.DbSnapshot dataSnapshot) {
                api api = dataSnapshot.getValue(api.class);

                if (api.getKat_durum().equals("1")){
                    for (int i=1;i<=Integer.parseInt(api.getKat_çarpan());i++){

                        services.add(new api(
                                api.getKat_durum(),
                                api.getKat_key(),
                                String.valueOf(Integer.parseInt(api.getKat_minadet()) * i),
                                String.valueOf(Integer.parseInt(api.getKat_minkredi()) * i - (i-1) * Integer.parseInt(api.getKat_eksi())),
                                api.getKat_çarpan(),
                                api.getKat_eksi(),
                                api.getKat_name(),
                                api.getKat_service(),
                                api.getKat_url(),
                                api.getKat_goster(),
                                api.getKat_aciklama(),
                                api.getKat_satilan()));

                    }
                    CreditListAdapter adapter = new CreditListAdapter(services, getActivity(), BoostFragment.this);

                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    if (answerState.equals("hayır")){

                        quantityPanel.setVisibility(View.VISIBLE);
                        quantityPanel.startAnimation(slideInAnimation);
                        answerState = "evet";

                    }else{

                        quantityPanel.setVisibility(View.VISIBLE);
                        quantityPanel.startAnimation(slideInAnimation);
                    }
                }else{
                    SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
                    pDialog.setCustomImage(R.drawable.boostlikelogoorta);
                    pDialog.setTitleText("Servis Durum");
                    pDialog.setContentText("Servis bakım sebebiyle geçici süreli kapalıdır. Daha sonra tekrar deneyiniz...");
                    pDialog.setConfirmText("Tamam");
                    pDialog.show();
                    pDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            LinearLayout.LayoutParams wrap_content= new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            TextView textView = (TextView) pDialog.findViewById(R.id.content_text);
                            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            wrap_content.width=LinearLayout.LayoutParams.WRAP_CONTENT;
                            wrap_content.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            textView.setLayoutParams(wrap_content);
                        }
                    });

                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundResource(R.drawable.rounded_edittext3);
                }

            }

            @Override
            public void onCancelled(firebasedb.DbError databaseError) {

            }
        });
    }

    public final void requestReward(){
        RequestQueue queue= Volley.newRequestQueue(getContext());
        String url =getActivity().getIntent().getStringExtra("reklink");
        Log.d("rewardedlink",url);
        StringRequest postRequest = new StringRequest(
                Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                String str=response;
                Log.d("Response is: ",str);

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Log.d("Response is: ",String.valueOf(Long.parseLong(jsonObject.getString("milliseconds_since_epoch"))));
                    database.getReference( "users" ).child(AppController.getInstance().userId).addListenerForSingleValueEvent(new firebasedb.DbValueCallback() {

                        @Override
                        public void onDataChange(firebasedb.DbSnapshot userSnapshot) {
                            if (userSnapshot.exists()){
                                User user = userSnapshot.getValue(User.class);

                                if (user.getUserdurum().equals("1")){
                                    long timewatchads = user.getTime();
                                    long secondsAfterWatchingTheAd = (Long.parseLong(jsonObject.optString("milliseconds_since_epoch")) - timewatchads)/1000;
                                    int songtamamlanantimeheap=user.getAdtrack();
                                    int must2= songtamamlanantimeheap - 2;
                                    long timetowait=must2-secondsAfterWatchingTheAd;

                                    if (timetowait <= 0){
                                        database.getReference( "users/" + AppController.getInstance().userId).addListenerForSingleValueEvent(
                                                new firebasedb.DbValueCallback() {
                                                    @Override
                                                    public void onDataChange(firebasedb.DbSnapshot dataSnapshot) {

                                                        firebasedb.DbReference taskfielda=database.getReference("users/"+AppController.getInstance().userId);
                                                        Map<String, Object> taskMap = new HashMap<String, Object>();
                                                        taskMap.put("/time",0l);
                                                        taskMap.put("/adtrack",0l);
                                                        taskfielda.updateChildren(taskMap);

                                                    }
                                                    @Override
                                                    public void onCancelled(firebasedb.DbError databaseError) {}
                                                }
                                        );
                                        new ClaimRewardListener(BoostFragment.this).onResponse(str);

                                    }
                                    else if (timetowait >84500){
                                        database.getReference( "users/" + AppController.getInstance().userId).addListenerForSingleValueEvent(
                                                new firebasedb.DbValueCallback() {
                                                    @Override
                                                    public void onDataChange(firebasedb.DbSnapshot dataSnapshot) {

                                                        firebasedb.DbReference taskfielda=database.getReference("users/"+AppController.getInstance().userId);
                                                        Map<String, Object> taskMap = new HashMap<String, Object>();
                                                        taskMap.put("/time",0l);
                                                        taskMap.put("/adtrack",0l);
                                                        taskfielda.updateChildren(taskMap);

                                                    }
                                                    @Override
                                                    public void onCancelled(firebasedb.DbError databaseError) {}
                                                }
                                        );

                                    }
                                    else{

                                        if(must2 < timetowait){
                                            database.getReference( "users/" + AppController.getInstance().userId).addListenerForSingleValueEvent(
                                                    new firebasedb.DbValueCallback() {
                                                        @Override
                                                        public void onDataChange(firebasedb.DbSnapshot dataSnapshot) {

                                                            firebasedb.DbReference taskfielda=database.getReference("users/"+AppController.getInstance().userId);
                                                            Map<String, Object> taskMap = new HashMap<String, Object>();
                                                            taskMap.put("/time",0l);
                                                            taskMap.put("/adtrack",0l);
                                                            taskfielda.updateChildren(taskMap);

                                                        }
                                                        @Override
                                                        public void onCancelled(firebasedb.DbError databaseError) {}
                                                    }
                                            );
                                            database.getReference("users/" + AppController.getInstance().userId).addListenerForSingleValueEvent(new firebasedb.DbValueCallback() {
                                                @Override
                                                public void onDataChange(firebasedb.DbSnapshot dataSnapshot) {
                                                    User user = dataSnapshot.getValue(User.class);
                                                    if (user.getUserdurum().equals("1")){
                                                        long newCoincount = user.getCoincount() + 1;
                                                        firebasedb.DbReference taskField = database.getReference("users/" + AppController.getInstance().userId);
                                                        Map<String, Object> taskMap = new HashMap<String, Object>();
                                                        taskMap.put("/coincount", newCoincount);
                                                        taskField.updateChildren(taskMap);
                                                    }else{
                                                        throw new RuntimeException("This is a crash");
                                                    }

                                                }
                                                @Override
                                                public void onCancelled(firebasedb.DbError databaseError) {
                                                }
                                            });
                                        }
                                    }
                                }else{
                                    throw new RuntimeException("This is a crash");
                                }
                            }

                        }

                        @Override
                        public void onCancelled(firebasedb.DbError databaseError) {
                        }
                    });
                    setButtonsEnabled(true);
                    Toast.makeText(getContext(),
                            "1 kredi bakiyenize eklenmiştir!", Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        queue.add(postRequest);
    }

    public final void placeOrder(String userInput, int selectedIndex){
        if (selectedIndex != -1){
            RequestQueue queue= Volley.newRequestQueue(getContext());
            // The service URL is stored Base64-encoded twice
            String url = new String(Base64.decode(new String(Base64.decode(services.get(selectedIndex).getKat_url(), Base64.DEFAULT), StandardCharsets.UTF_8), Base64.DEFAULT), StandardCharsets.UTF_8);
            StringRequest postRequest = new StringRequest(
                    Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    String str = response;
                    Log.d("SiparisResponse", str);
                    if (str.contains("{\"order") || str.contains(getActivity().getIntent().getStringExtra("responsestr"))){
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            orderId = jsonObject.getString("order");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(getContext(),
                                services.get(selectedIndex).getKat_minadet() + " " + services.get(selectedIndex).getKat_satilan() + " siparişiniz alındı!", Toast.LENGTH_LONG).show();
                        database.getReference("users" ).child(AppController.getInstance().userId).addListenerForSingleValueEvent(new firebasedb.DbValueCallback() {
                            @Override
                            public void onDataChange(firebasedb.DbSnapshot dataSnapshot) {
                                User user = dataSnapshot.getValue(User.class);
                                if (user.getUserdurum().equals("1")){
                                    firebasedb.DbReference taskField = database.getReference("users/" + AppController.getInstance().userId);
                                    Map<String, Object> taskMap = new HashMap<String, Object>();
                                    taskMap.put("/orderid", orderId);
                                    taskMap.put("/orderedservice", services.get(selectedIndex).getKat_minadet() + " adet " +services.get(selectedIndex).getKat_satilan());
                                    taskField.updateChildren(taskMap);
                                }else{
                                    throw new RuntimeException("This is a crash");
                                }
                            }
                            @Override
                            public void onCancelled(firebasedb.DbError databaseError) {
                            }
                        });
                        new OrderResponseListener(BoostFragment.this, selectedIndex).onResponse(str);
                    }else{
                        Toast.makeText(getContext(),
                                "Siparişinizde bir hata oluştu!\nLütfen instagram destek hesabımızla iletişime geçiniz...", Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getContext(),
                            "Siparişinizde bir hata oluştu!\nLütfen instagram destek hesabımızla iletişime geçiniz...", Toast.LENGTH_LONG).show();
                }
            }){
                @Override
                public Map<String, String> getParams(){
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("key", new String(Base64.decode(new String(Base64.decode(services.get(selectedIndex).getKat_key(), Base64.DEFAULT), StandardCharsets.UTF_8), Base64.DEFAULT), StandardCharsets.UTF_8));
                    params.put("action" , "add");
                    params.put("service", services.get(selectedIndex).getKat_service() );
                    params.put("link" , userInput);
                    params.put("quantity" , services.get(selectedIndex).getKat_minadet());
                    return params;
                }
            };
            queue.add(postRequest);
        }
    }

    /** The time service's reply to an earned reward: reads the user once for ClickListener, which credits the coin. */
    public static final class ClaimRewardListener implements Response.Listener<String> {
        public final BoostFragment fragment;

        public ClaimRewardListener(BoostFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(String response) {
            try {
                fragment.database.getReference("users").child(AppController.getInstance().userId).addListenerForSingleValueEvent(new ClickListener(this, new JSONObject(response)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** A claim: shows the reward ad and asks the time service; UserClickCallback checks the limits. */
    public static final class RewardButtonListener implements View.OnClickListener {
        public final BoostFragment fragment;

        public RewardButtonListener(BoostFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.rewardAd = new ads.RewardAd(fragment.getContext());
            fragment.rewardAd.show();
            Volley.newRequestQueue(fragment.getContext()).add(new StringRequest(Request.Method.GET, fragment.getActivity().getIntent().getStringExtra("reklink"), new RewardResponseListener(this), new QuietErrorListener()));
        }

        public static final class RewardResponseListener implements Response.Listener<String> {
            public final RewardButtonListener holder;

            public RewardResponseListener(RewardButtonListener holder) {
                this.holder = holder;
            }

            @Override
            public void onResponse(String response) {
                try {
                    holder.fragment.database.getReference("users").child(AppController.getInstance().userId).addListenerForSingleValueEvent(new UserClickCallback(this, new JSONObject(response), System.currentTimeMillis()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
