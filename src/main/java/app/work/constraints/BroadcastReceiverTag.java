package app.work.constraints;

import logging.WorkLogger;

/**
 * Log tag shared by all broadcast-receiver trackers, built by WorkLogger.tagWithPrefix.
 */
public final class BroadcastReceiverTag {
   public static final String TAG;

   static {
      String tag = WorkLogger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
      TAG = tag;
   }
}
