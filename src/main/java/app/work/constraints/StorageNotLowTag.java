package app.work.constraints;

import androidx.work.Logger;

/**
 * Log tag for the storage-not-low tracker, built by Logger.tagWithPrefix.
 */
public final class StorageNotLowTag {
   public static final String TAG = Logger.tagWithPrefix("StorageNotLowTracker");
}
