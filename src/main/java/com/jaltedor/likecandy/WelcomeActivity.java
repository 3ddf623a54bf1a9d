/*
 * Shows a four-page welcome slider on a first launch, and otherwise goes straight on to the
 * activation screen. onCreate reads the IsFirstTimeLaunch flag through SplashPrefs; if the flag is
 * already false, launchActivation runs at once, otherwise the pager, dot indicators and buttons
 * are set up. Each way out (skip, next on the last page, or a returning user) goes through
 * launchActivation. That method clears the flag, copies the incoming extras onto an intent for
 * activation, and finishes this screen.
 */
package com.jaltedor.likecandy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.purchase.SplashPrefs;

public class WelcomeActivity extends AppCompatActivity {

    public ViewPager viewPager;

    public TextView[] dots;
    /**
     * Filled in onCreate before updateDots and the adapter use it; its length sets the page count,
     * the number of dots and which index counts as the last page.
     */
    public int[] layouts;
public Button skipButton;public Button nextButton;
     public LinearLayout dotsLayout;

    public SplashPrefs prefs;

    public static final int DEFAULT_INDEX = 0;


    public void launchActivation() {

        // Clearing the flag on every exit path is what lets later launches skip the slides.
        prefs.editor.putBoolean("IsFirstTimeLaunch", false);
        prefs.editor.commit();
        final Intent intent = new Intent(WelcomeActivity.this, activation.class);
        // Each extra is copied from the intent that started this screen. A missing String extra is
        // passed on as null, and a missing number gets the default shown, such as 1000 for
        // reklimit or 10000 for blockcoinlimit.
        intent.putExtra("satlink", getIntent().getStringExtra("satlink"));
        intent.putExtra("reklink", getIntent().getStringExtra("reklink"));
        intent.putExtra("reklimit", getIntent().getLongExtra("reklimit", 1000));
        intent.putExtra("useragreementlink", getIntent().getStringExtra("useragreementlink"));
        intent.putExtra("reklamtakibi", getIntent().getStringExtra("reklamtakibi"));
        intent.putExtra("policylink", getIntent().getStringExtra("policylink"));
        intent.putExtra("responsestr", getIntent().getStringExtra("responsestr"));
        intent.putExtra("hourlimit",getIntent().getLongExtra("hourlimit",5));
        intent.putExtra("removedcountries",getIntent().getStringExtra("removedcountries"));
        intent.putExtra("eskikilit", getIntent().getStringExtra("eskikilit"));
        intent.putExtra("timelimit",getIntent().getLongExtra("timelimit",0));
        intent.putExtra("blockcoinlimit",getIntent().getLongExtra("blockcoinlimit",10000));

        intent.putExtra("blockmodel1", getIntent().getStringExtra("blockmodel1"));
        intent.putExtra("blockmodel2", getIntent().getStringExtra("blockmodel2"));
        intent.putExtra("blockmodel1threshold",getIntent().getLongExtra("blockmodel1threshold",5));
        intent.putExtra("blockmodel2threshold",getIntent().getLongExtra("blockmodel2threshold",10));

        startActivity(intent);
        // Finishing takes the welcome screen off the back stack, so going back from activation
        // does not return here.
        finish();
    }


    //  viewpager page change listener
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            updateDots(position);

            // changing the next button text
            if (position == layouts.length - 1) {
                // last page
               nextButton.setText(getString(R.string.start));
               // On the last page (index 3 with four layouts) skip is hidden, because next now
               // leads straight to activation.
               skipButton.setVisibility(View.GONE);
            } else {
                // still pages are left
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

      @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new SplashPrefs(this);

        // Checking for first time launch - Immediately before setContentView
        if (!prefs.prefs.getBoolean("IsFirstTimeLaunch", true)) {
            // Not first launch
            launchActivation();
            // launchActivation has already called finish. finish only marks the activity to close,
            // so the rest of onCreate still runs afterwards.
            finish();
        }

        View decorView = getWindow().getDecorView();
        // Lets the content lay out behind the status bar, which is made transparent further down.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_welcome);

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);

        // layouts of all welcome sliders
        layouts = new int[]{
                R.layout.welcome_slide1,
                R.layout.welcome_slide2,
                R.layout.welcome_slide3,
                R.layout.welcome_slide4};


        // adding bottom dots
        updateDots(0);

        Window window = getWindow();

        // let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(Color.TRANSPARENT);

        SlidePagerAdapter slidePagerAdapter = new SlidePagerAdapter();
        viewPager.setAdapter(slidePagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchActivation();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // This is the index of the page after the current one. From index 2 it gives 3,
               // which still fits four layouts; from index 3 it gives 4, so activation starts
               // instead.
               int current = viewPager.getCurrentItem() + 1;
                if (current < layouts.length) {
                    // move to next screen
                    viewPager.setCurrentItem(current);
                } else {
                    launchActivation();
                }
            }
        });
    }

    public void updateDots(int currentPage) {
      // Each call builds a new set of dot views to replace the old ones, rather than recolouring
      // the existing dots.
      dots = new TextView[layouts.length];

        // Both colour arrays are indexed by currentPage, so each must hold at least one entry per
        // page. Every dot first takes the current page's inactive colour, and then the selected
        // dot gets that page's active colour.
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    /**
     *  View pager adapter
     */

    public final class SlidePagerAdapter extends PagerAdapter {

        public SlidePagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated unattached and then added by hand. That same view is returned
            // as the page key, which isViewFromObject and destroyItem rely on.
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Each page is keyed by its own view, so an identity check is enough.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
