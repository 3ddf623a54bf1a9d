package settings;

/** Stand-in for the default settings singleton that InstanceIdWorker type 21 holds; no member is called. */
public final class Settings {
    public static final Settings DEFAULT = new Settings();
}
