/*
 * Holds an immutable pair of library name and version, whose equality holds against any
 * LibraryInfo with the same name and version.
 */
package identity.version;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class LibraryVersion extends LibraryInfo {
  public final String libraryName;
  public final String version;

  /**
   * Rejects null for both fields, which lets equals and hashCode use them without null checks.
   */
  public LibraryVersion(String libraryName, String version) {
    Objects.requireNonNull(libraryName, "Null libraryName");
    this.libraryName = libraryName;
    Objects.requireNonNull(version, "Null version");
    this.version = version;
  }

  @Override
  public @Nonnull String getLibraryName() {
    return this.libraryName;
  }

  @Override
  public @Nonnull String getVersion() {
    return this.version;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Equality accepts any LibraryInfo implementation and compares it through its getters, not
    // only this class.
    if (!(obj instanceof LibraryInfo)) {
      return false;
    }
    LibraryInfo other = (LibraryInfo) obj;
    return this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion());
  }

  @Override
  public int hashCode() {
    // Mixes the two field hashes with the odd multiplier 1000003, so swapping name and version
    // usually changes the hash.
    return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("LibraryVersion{libraryName=");
    sb.append(this.libraryName);
    sb.append(", version=");
    return sb.append(this.version).append("}").toString();
  }
}
