package hpke;

import com.google.crypto.tink.subtle.Bytes;
import com.google.crypto.tink.subtle.Hkdf;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/** Stand-in for Tink's HkdfHpkeKdf with HMAC-SHA256: the KEM's ExtractAndExpand of RFC 9180 on Tink's HKDF. */
public final class HkdfHpkeKdf {
    private static final byte[] VERSION = "HPKE-v1".getBytes(StandardCharsets.US_ASCII);

    public byte[] extractAndExpand(byte[] sharedSecret, byte[] kemContext, byte[] suiteId, int length) throws GeneralSecurityException {
        byte[] ikm = Bytes.concat(VERSION, suiteId, ascii("eae_prk"), sharedSecret);
        byte[] info = Bytes.concat(new byte[] {(byte) (length >> 8), (byte) length}, VERSION, suiteId, ascii("shared_secret"), kemContext);
        return Hkdf.computeHkdf("HMACSHA256", ikm, new byte[0], info, length);
    }

    public int getMacLength() {
        // Always 32 here; Tink's class returns the MAC length of whichever HMAC hash it was built
        // with.
        return 32;
    }

    public byte[] getKdfId() {
        return new byte[] {0, 1};
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
