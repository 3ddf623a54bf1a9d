/*
 * Drives a side menu whose rows flip in and out. A row click calls selectItem, which acts on the
 * chosen item's name, disables the rows and posts one DelayedHideTask per position so the rows
 * flip away in turn; the last hidden row closes the drawer. revealView flips a single row back in
 * for the reveal tasks. views holds the row views, indexed by the same positions used for items.
 * container is cast to anamenu in several methods, so it must be that activity.
 */
package app.drawer.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaltedor.likecandy.R;
import com.jaltedor.likecandy.anamenu;

import anim.FlipAnimation;
import firebasedb.DbReference;
import firebasedb.DbValueCallback;
import drawer.ScreenShotable;
import drawer.Resourceble;
import app.purchase.BoostFragment;
import app.purchase.CreditStoreOpener;
import app.purchase.InstagramOpener;
import app.purchase.PolicyFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MenuController<T extends Resourceble> {
    public androidx.appcompat.app.AppCompatActivity activity;
    public List<T> items;
    /**
     * Row views indexed by position; the hide and reveal tasks look rows up here and skip
     * positions past its end.
     */
    public ArrayList views = new ArrayList();
    /**
     * Fragment shown in the content frame; selectItem replaces it, or sets it to null for items
     * that start an intent or a database lookup.
     */
    public ScreenShotable currentFragment;
    public DrawerLayout drawerLayout;
    public MenuController.ViewContainer container;

    /**
     * Makes the row VISIBLE before flipping it from 90 to 0 degrees, since hidden rows are
     * INVISIBLE.
     */
    public static void revealView(MenuController controller, int index) {
        View view = (View)controller.views.get(index);
        view.setVisibility(View.VISIBLE);
        // Starts edge-on at 90 degrees and turns to 0 about half the row height, the reverse of
        // the hide flip; the listener clears the animation at the end.
        Animation animation = new FlipAnimation(90.0F, 0.0F, (float)view.getHeight() / 2.0F);
        animation.setDuration(175L);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new ClearAnimationListener(view));
        view.startAnimation(animation);
    }

    /**
     * Matches the clicked item's name. Two names put a new fragment in the content frame and start
     * a reveal from centerY. One name starts a view intent. Two names read the "others" database
     * node and hand the result to an opener. "Kapat" keeps the current fragment. Any other name
     * reveals the current fragment.
     */
    public static void selectItem(MenuController controller, Resourceble item, int centerY) {
        anamenu activity = (anamenu)controller.container;
        ScreenShotable nextFragment = controller.currentFragment;
        String title = item.getName();
        switch (title) {
            case "\u00dccretsiz":
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://promo-site.example/landing/")));
                nextFragment = null;
                break;
            case "Market": {
                DbReference reference = activity.database.getReference("others");
                DbValueCallback callback = new CreditStoreOpener(activity);
                reference.addListenerForSingleValueEvent(callback);
                nextFragment = null;
                break;
            }
            case "Policy": {
                PolicyFragment fragment = new PolicyFragment();
                nextFragment = fragment;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content_frame, fragment);
                transaction.commit();
                // The reveal starts from the old fragment when there is one, and falls back to the
                // new fragment only when currentFragment was null.
                activity.startRevealAnimation(controller.currentFragment != null ? controller.currentFragment : nextFragment, centerY);
                break;
            }
            case "Anasayfa": {
                BoostFragment fragment = new BoostFragment();
                nextFragment = fragment;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content_frame, fragment);
                transaction.commit();
                activity.startRevealAnimation(controller.currentFragment != null ? controller.currentFragment : nextFragment, centerY);
                break;
            }
            case "Hakk\u0131nda": {
                DbReference reference = activity.database.getReference("others");
                DbValueCallback callback = new InstagramOpener(activity);
                reference.addListenerForSingleValueEvent(callback);
                nextFragment = null;
                break;
            }
            case "Kapat":
                break;
            default:
                activity.startRevealAnimation(nextFragment, centerY);
                break;
        }

        controller.currentFragment = nextFragment;
        // The reveal tasks for the last position call setItemsEnabled(true) again.
        controller.setItemsEnabled(false);
        double count = (double)controller.items.size();

        // Hide the rows one after another, the last row first.
        for (int index = controller.items.size(); index >= 0; --index) {
            // The delay is position / count * 525 ms. With four items, positions 0 to 4 post at 0,
            // 131, 262, 393 and 525 ms, and DelayedHideTask skips position 4 when views holds four
            // rows.
            double position = (double)index;
            (new Handler()).postDelayed(new DelayedHideTask(controller, position), (long)(position / count * 525.0));
        }

    }

    /**
     * Sets every row's enabled flag to the argument; the home button is disabled on each call,
     * whatever the argument.
     */
    public final void setItemsEnabled(boolean enabled) {
        ((anamenu)this.container).getSupportActionBar().setHomeButtonEnabled(false);
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            View view = (View)iterator.next();
            if (enabled) {
                view.setEnabled(true);
            } else {
                view.setEnabled(false);
            }
        }

    }

    public MenuController(androidx.appcompat.app.AppCompatActivity activity, List<T> items, ScreenShotable currentFragment, DrawerLayout drawerLayout, MenuController.ViewContainer container) {
        super();
        this.activity = activity;
        this.items = items;
        this.currentFragment = currentFragment;
        this.drawerLayout = drawerLayout;
        this.container = container;
    }

    public interface ViewContainer {
        void addViewToContainer(View view);
    }
}
