/*
 * Builds a LibraryVersion on request by taking the Context from the component container and
 * passing it to a version extractor.
 */
package identity.version;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory {
  public final String libraryName;
  public final LibraryVersionComponents.VersionExtractor versionExtractor;

  public LibraryVersionComponent(String libraryName, LibraryVersionComponents.VersionExtractor versionExtractor) {
    this.libraryName = libraryName;
    this.versionExtractor = versionExtractor;
  }

  @Override
  public Object create(ComponentContainer container) {
    return new LibraryVersion(this.libraryName, this.versionExtractor.extract(container.get(Context.class)));
  }
}
