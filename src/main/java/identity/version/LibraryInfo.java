/*
 * Two abstract getters; each subclass supplies a library name and a version string.
 */
package identity.version;

/** A library's name and version, as the version components publish it (LibraryVersion holds the values). */
public abstract class LibraryInfo {
  public abstract String getLibraryName();

  public abstract String getVersion();
}
