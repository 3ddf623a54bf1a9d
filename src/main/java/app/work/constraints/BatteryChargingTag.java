package app.work.constraints;

import androidx.work.Logger;

/**
 * Log tag for the battery charging tracker, built by Logger.tagWithPrefix.
 */
public final class BatteryChargingTag {
   public static final String TAG = Logger.tagWithPrefix("BatteryChrgTracker");
}
