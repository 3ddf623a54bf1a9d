package authapi;

/** Stand-in for Tink's KEM private-key type: what HpkeKem.seal accepts. */
public interface KemPrivateKey {
}
