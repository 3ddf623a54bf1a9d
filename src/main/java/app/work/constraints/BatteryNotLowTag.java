package app.work.constraints;

import androidx.work.Logger;

/**
 * Log tag for the battery-not-low tracker, built by Logger.tagWithPrefix.
 */
public final class BatteryNotLowTag {
   public static final String TAG = Logger.tagWithPrefix("BatteryNotLowTracker");
}
