/*
 * Checks that LibraryVersionComponents adds one LibraryInfo entry per registration to a Firebase
 * component runtime: a fixed name and version from fromLibrary, and a version computed from the
 * runtime's Context by fromContext.
 */
package identity.version;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionComponentsTest {
    @Test
    public void yieldsFixedAndContextVersions() {
        Context app = RuntimeEnvironment.getApplication();
        // Runnable::run makes the runtime's executor run its work on the calling thread; the
        // Context component is registered so the fromContext entry has a Context to read the
        // package name from.
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(app, Context.class))
                .addComponent(LibraryVersionComponents.fromLibrary("fire-core", "20.1.0"))
                .addComponent(LibraryVersionComponents.fromContext("fire-app", Context::getPackageName))
                .build();
        Set<LibraryInfo> versions = runtime.setOf(LibraryInfo.class);
        // Set equality passes only if each LibraryInfo equals a LibraryVersion with the same name
        // and version and no other entry is present.
        assertEquals(Set.of(new LibraryVersion("fire-core", "20.1.0"), new LibraryVersion("fire-app", app.getPackageName())), versions);
    }
}
