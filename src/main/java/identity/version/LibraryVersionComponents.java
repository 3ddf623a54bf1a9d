/*
 * Creates component registrations that add LibraryInfo entries to a set, either from a fixed
 * version or from one read from the Context.
 */
package identity.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class LibraryVersionComponents {
  /**
   * The LibraryVersion is built once, here, and every request for it returns that same instance.
   */
  public static Component<?> fromLibrary(String libraryName, String version) {
    LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
    Component.Builder builder = Component.intoSetBuilder(LibraryInfo.class);
    builder.factory(container -> libraryVersion);
    return builder.build();
  }

  /**
   * Declares Context as a required dependency, so the container can supply it to
   * LibraryVersionComponent when the factory runs.
   */
  public static Component<?> fromContext(String libraryName, VersionExtractor<Context> versionExtractor) {
    Component.Builder builder = Component.intoSetBuilder(LibraryInfo.class);
    builder.add(Dependency.required(Context.class));
    builder.factory(new LibraryVersionComponent(libraryName, versionExtractor));
    return builder.build();
  }

  public interface VersionExtractor<T> {
    String extract(T t);
  }
}
