package app.work.constraints;

import logging.WorkLogger;

/**
 * Log tag for the base constraint tracker, built by WorkLogger.tagWithPrefix.
 */
public final class ConstraintTrackerTag {
   public static final String TAG;

   static {
      String tag = WorkLogger.tagWithPrefix("ConstraintTracker");
      TAG = tag;
   }
}
