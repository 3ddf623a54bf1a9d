package network;

import android.net.ConnectivityManager;
import android.net.Network;

/** Stand-in for WorkManager's NetworkApi23: the active network. */
public final class ActiveNetworkCompat {
    public static Network getActiveNetwork(ConnectivityManager manager) {
        return manager.getActiveNetwork();
    }
}
