package authapi;

import java.nio.charset.StandardCharsets;

/** Stand-in for Tink's HpkeUtil: the ids of DHKEM(X25519, HKDF-SHA256) and HKDF-SHA256 (RFC 9180). */
public final class HpkeConstants {
    public static final byte[] KEM_PREFIX = "KEM".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] KEM_ID = {0, 0x20};
    public static final byte[] KDF_ID = {0, 1};
}
