package app.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.jaltedor.likecandy.R;

import d5.FragmentExtras;
import v8.BoostCallbacks;
import z0.ViewModelExtras;

public class PolicyFragment extends Fragment implements BoostCallbacks {
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.yeni_fragment, container, false);
      WebView webView = view.findViewById(R.id.webview);
      webView.loadUrl(this.getActivity().getIntent().getStringExtra("policylink"));
      return view;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ViewModelStore viewModelStore = this.getViewModelStore();
      ViewModelProvider.a_2.a_3 factoryCompanion = ViewModelProvider.a_2.d_3;
      ViewModelProvider.Factory defaultViewModelProviderFactory = this.getDefaultViewModelProviderFactory();
      ViewModelExtras extras = FragmentExtras.defaultExtras(this);
      SessionViewModel viewModel = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, extras).get(SessionViewModel.class);
   }

   @Override
   public final void onStarted() {
   }

   @Override
   public final void onStopped() {
   }
}
