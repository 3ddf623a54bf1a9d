package config;

import android.content.ContentResolver;
import android.net.Uri;

/** Stand-in for GMS ConfigurationContentLoader: the content provider to read (key, value) rows from. */
public final class ConfigQuery {
    public static final String[] PROJECTION = {"key", "value"};
    public final ContentResolver resolver;
    public final Uri uri;

    public ConfigQuery(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
