package app.work.constraints;

import logging.WorkLogger;

/**
 * Log tag for the battery charging tracker, built by WorkLogger.tagWithPrefix.
 */
public final class BatteryChargingTag {
   public static final String TAG;

   static {
      String tag = WorkLogger.tagWithPrefix("BatteryChrgTracker");
      TAG = tag;
   }
}
