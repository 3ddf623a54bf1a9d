package authapi;

import com.google.crypto.tink.util.Bytes;

/** Stand-in for Tink's HpkeKemPrivateKey: the recipient's serialized private and public key. */
public final class HpkeKemPrivateKey implements KemPrivateKey {
    public final Bytes privateKey;
    public final Bytes publicKey;

    public HpkeKemPrivateKey(byte[] privateKey, byte[] publicKey) {
        this.privateKey = Bytes.copyFrom(privateKey);
        this.publicKey = Bytes.copyFrom(publicKey);
    }
}
