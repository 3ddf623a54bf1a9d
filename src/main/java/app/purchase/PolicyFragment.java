/*
 * Fragment that shows a web page in a WebView and can capture itself as a bitmap for the
 * ScreenShotable drawer. The page address is the policylink extra of the host activity's intent.
 * takeScreenShot draws the current view into a bitmap that getBitmap returns.
 */
package app.purchase;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.jaltedor.likecandy.R;

import drawer.ScreenShotable;

public class PolicyFragment extends Fragment implements ScreenShotable {
   /**
    * Stays null until takeScreenShot has run, and holds only the latest capture.
    */
   public Bitmap bitmap;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.yeni_fragment, container, false);
      WebView webView = view.findViewById(R.id.webview);
      // The address is read from the host activity's intent every time the view is created.
      webView.loadUrl(this.getActivity().getIntent().getStringExtra("policylink"));
      return view;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ViewModelStore viewModelStore = this.getViewModelStore();
      ViewModelProvider.Factory defaultViewModelProviderFactory = this.getDefaultViewModelProviderFactory();
      SessionViewModel viewModel = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory).get(SessionViewModel.class);
   }

   @Override
   public final void takeScreenShot() {
      // Draws the page into a bitmap kept for getBitmap
      bitmap = Bitmap.createBitmap(getView().getWidth(), getView().getHeight(), Bitmap.Config.ARGB_8888);
      getView().draw(new Canvas(bitmap));
   }

   @Override
   public final Bitmap getBitmap() {
      // Returns the last capture, or null if none was taken.
      return bitmap;
   }
}
