package network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Stand-in for WorkManager's NetworkApi21: a network's capabilities. */
public final class CapabilitiesCompat {
    public static NetworkCapabilities getNetworkCapabilities(ConnectivityManager manager, Network network) {
        return manager.getNetworkCapabilities(network);
    }

    public static boolean hasCapability(NetworkCapabilities capabilities, int capability) {
        return capabilities.hasCapability(capability);
    }
}
