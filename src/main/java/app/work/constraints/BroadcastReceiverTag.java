package app.work.constraints;

import androidx.work.Logger;

/**
 * Log tag shared by all broadcast-receiver trackers, built by Logger.tagWithPrefix.
 */
public final class BroadcastReceiverTag {
   public static final String TAG = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
}
