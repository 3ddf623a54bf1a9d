package app.work.constraints;

import logging.WorkLogger;

/**
 * Log tag for the storage-not-low tracker, built by WorkLogger.tagWithPrefix.
 */
public final class StorageNotLowTag {
   public static final String TAG;

   static {
      String tag = WorkLogger.tagWithPrefix("StorageNotLowTracker");
      TAG = tag;
   }
}
