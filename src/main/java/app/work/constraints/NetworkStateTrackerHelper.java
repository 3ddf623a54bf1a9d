/*
 * Builds a NetworkState snapshot from a ConnectivityManager, with connected, validated, metered
 * and not-roaming flags taken from the active network.
 */
package app.work.constraints;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.core.net.ConnectivityManagerCompat;
import androidx.work.Logger;
import network.ActiveNetworkCompat;
import network.CapabilitiesCompat;
import androidx.work.impl.constraints.NetworkState;

public final class NetworkStateTrackerHelper {
   public static final String TAG = Logger.tagWithPrefix("NetworkStateTracker");

   public static final NetworkState getNetworkState(ConnectivityManager manager) {
      NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
      boolean isValidated;
      boolean isConnected;
      // A missing active NetworkInfo counts as disconnected.
      if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
         isConnected = true;
      } else {
         isConnected = false;
      }

      boolean isMetered;
      // Only the capability lookup is guarded: a SecurityException there is logged and treated as
      // not validated, while the metered check below runs outside the try.
      try {
         NetworkCapabilities capabilities = CapabilitiesCompat.getNetworkCapabilities(manager, ActiveNetworkCompat.getActiveNetwork(manager));
         if (capabilities != null) {
            isValidated = CapabilitiesCompat.hasCapability(capabilities, NetworkCapabilities.NET_CAPABILITY_VALIDATED);
         } else {
            isValidated = false;
         }
      } catch (SecurityException e) {
         Logger.get().error(TAG, "Unable to validate active network", e);
         isValidated = false;
      }

      isMetered = ConnectivityManagerCompat.isActiveNetworkMetered(manager);
      // Not-roaming is false when there is no active NetworkInfo, so no active network gives
      // connected false and not-roaming false.
      return new NetworkState(isConnected, isValidated, isMetered, activeNetworkInfo != null && !activeNetworkInfo.isRoaming());
   }
}
