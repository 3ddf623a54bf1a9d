/*
 * Base for constraint trackers fed by system broadcasts. startTracking registers one receiver on
 * the application context with the subclass's filter, each received intent goes to
 * onBroadcastReceived, and stopTracking unregisters the receiver.
 */
package app.work.constraints;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.Logger;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public abstract class BroadcastReceiverTracker<T> extends ConstraintTracker<T> {
   /**
    * A single receiver instance, so the same object is registered and later unregistered.
    */
   public final BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         BroadcastReceiverTracker.this.onBroadcastReceived(intent);
      }
   };

   public BroadcastReceiverTracker(Context context, TaskExecutor taskExecutor) {
      super(context, taskExecutor);
   }

   public abstract IntentFilter getIntentFilter();

   public abstract void onBroadcastReceived(Intent intent);

   @Override
   public final void startTracking() {
      Logger.get().debug(BroadcastReceiverTag.TAG, this.getClass().getSimpleName() + ": registering receiver");
      this.appContext.registerReceiver(this.receiver, this.getIntentFilter());
   }

   @Override
   public final void stopTracking() {
      Logger.get().debug(BroadcastReceiverTag.TAG, this.getClass().getSimpleName() + ": unregistering receiver");
      // Android throws IllegalArgumentException if the receiver is not registered, so this call
      // has to follow a startTracking.
      this.appContext.unregisterReceiver(this.receiver);
   }
}
