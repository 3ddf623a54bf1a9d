package config;

/** Stand-in for the GMS configuration loader lambda: loads the configuration as a map. */
public interface ConfigLoader {
    Object queryAsMap();
}
