/*
 * Holds the latest value of one constraint and a set of listeners, both guarded by one lock.
 * Subclasses supply readState and start/stop tracking. setState records changes and notifies
 * listeners on the main-thread executor, and removing the last listener stops tracking.
 */
package app.work.constraints;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import dispatch.DispatchRunnable;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConstraintTracker<T> {
   public final Context appContext;
   public final Object lock;
   public final LinkedHashSet<ConstraintListener<T>> listeners;
   public T currentState;
   public final TaskExecutor taskExecutor;

   public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
      this.taskExecutor = taskExecutor;
      // The application context outlives any single activity, so registrations made through it are
      // not tied to one screen.
      this.appContext = context.getApplicationContext();
      this.lock = new Object();
      this.listeners = new LinkedHashSet();
   }

   public abstract T readState();

   public final void removeListener(ConstraintListener<T> listener) {
      synchronized (this.lock) {
         // stopTracking runs only when the listener was present and the set is now empty; removing
         // an unknown listener does nothing.
         if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
            this.stopTracking();
         }
      }
   }

   public final void setState(T newState) {
      synchronized (this.lock) {
         T state = this.currentState;
         // An equal value is dropped without notifying anyone. A null current state always counts
         // as a change, even when newState is also null.
         if (state == null || !Intrinsics.areEqual(state, newState)) {
            this.currentState = newState;
            // Notify a snapshot of the listeners on the task executor.
            List list = CollectionsKt.toList(this.listeners);
            this.taskExecutor.getMainThreadExecutor().execute(new DispatchRunnable(list, this, 5));
            return;
         }
      }
   }

   public abstract void startTracking();

   public abstract void stopTracking();
}
