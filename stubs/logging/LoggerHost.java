package logging;

/** Stand-in for a GMS/Firebase log host: whether logging is enabled, and the tag it logs under. */
public final class LoggerHost {
    private final boolean enabled;
    private final Config config;

    public LoggerHost(boolean enabled, String logTag) {
        this.enabled = enabled;
        this.config = new Config(logTag);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        private final String logTag;

        Config(String logTag) {
            this.logTag = logTag;
        }

        public String getLogTag() {
            return logTag;
        }
    }
}
