package authapi;

import java.nio.charset.StandardCharsets;

/** Stand-in for the part of Tink's HpkeUtil that is not public: the "KEM" label of a KEM suite id (RFC 9180). */
public final class HpkeConstants {
    public static final byte[] KEM_PREFIX = "KEM".getBytes(StandardCharsets.US_ASCII);
}
