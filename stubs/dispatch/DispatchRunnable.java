package dispatch;

import androidx.work.impl.constraints.ConstraintListener;
import app.work.constraints.ConstraintTracker;
import java.util.List;

/** Stand-in for WorkManager's listener-notifying lambda: gives each listener of the snapshot the tracker's current state. */
public final class DispatchRunnable implements Runnable {
    private final List<ConstraintListener<Object>> listeners;
    private final ConstraintTracker<?> tracker;

    public DispatchRunnable(List listeners, ConstraintTracker<?> tracker, int kind) {
        this.listeners = listeners;
        this.tracker = tracker;
    }

    @Override
    public void run() {
        for (ConstraintListener<Object> listener : listeners) listener.onConstraintChanged(tracker.currentState);
    }
}
