package app.work.constraints;

import logging.WorkLogger;

/**
 * Log tag for the battery-not-low tracker, built by WorkLogger.tagWithPrefix.
 */
public final class BatteryNotLowTag {
   public static final String TAG;

   static {
      String tag = WorkLogger.tagWithPrefix("BatteryNotLowTracker");
      TAG = tag;
   }
}
