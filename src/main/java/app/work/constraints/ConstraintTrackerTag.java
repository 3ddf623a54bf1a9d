package app.work.constraints;

import androidx.work.Logger;

/**
 * Log tag for the base constraint tracker, built by Logger.tagWithPrefix.
 */
public final class ConstraintTrackerTag {
   public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");
}
