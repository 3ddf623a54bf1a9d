/*
 * Exercises BroadcastReceiverTracker through a small subclass that listens for one test action and
 * takes its state from the "v" extra; it also tests the network-state helper. Listeners append
 * every state they are told about to lists, so assertions compare the full sequence of
 * notifications.
 */
package app.work.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConstraintTrackerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> seen = new ArrayList<>();
    private final ConstraintListener<String> listener = seen::add;
    /**
     * Runnable::run makes the task executor run work on the calling thread, so only main-looper
     * posts need idling.
     */
    private final BroadcastReceiverTracker<String> tracker = new BroadcastReceiverTracker<String>(app, new WorkManagerTaskExecutor(Runnable::run)) {
        public String readState() { return null; }
        public IntentFilter getIntentFilter() { return new IntentFilter("test.STATE"); }
        public void onBroadcastReceived(Intent intent) { setState(intent.getStringExtra("v")); }
    };

    private void broadcast(String state) {
        app.sendBroadcast(new Intent("test.STATE").putExtra("v", state));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void notifiesEveryListenerOncePerNewState() {
        List<String> other = new ArrayList<>();
        tracker.listeners.add(listener);
        tracker.listeners.add(other::add);
        // States "a", "a", then "b": the repeated "a" notifies nobody, so both listeners see each
        // distinct state once, in order.
        for (String state : new String[] {"a", "a", "b"}) {
            tracker.setState(state);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("a", "b"), seen);
        assertEquals(List.of("a", "b"), other);
    }

    @Test
    public void registersAndUnregistersItsReceiver() {
        tracker.listeners.add(listener);
        // Listeners are added to the field directly, so startTracking must be called by hand to
        // register the receiver.
        tracker.startTracking();
        broadcast("on");
        // Removing the last listener unregisters the receiver: "off" reaches nobody, and the
        // application has no receivers left.
        tracker.removeListener(listener);
        broadcast("off");
        assertEquals(List.of("on"), seen);
        assertTrue(shadowOf((android.app.Application) app).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void readsTheActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network reports connected and not roaming; with no active
        // network, every flag is false.
        NetworkState state = NetworkStateTrackerHelper.getNetworkState(manager);
        assertTrue(state.isConnected());
        assertTrue(state.isNotRoaming());
        shadowOf(manager).setActiveNetworkInfo(null);
        state = NetworkStateTrackerHelper.getNetworkState(manager);
        assertFalse(state.isConnected() || state.isValidated() || state.isNotRoaming());
    }
}
