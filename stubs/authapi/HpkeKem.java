package authapi;

import java.security.GeneralSecurityException;

/** Stand-in for Tink's HpkeKem: the recipient's side of a KEM (seal = decapsulate) and its id. */
public interface HpkeKem {
    byte[] seal(byte[] encapsulatedKey, KemPrivateKey privateKey) throws GeneralSecurityException;
    byte[] getKemId() throws GeneralSecurityException;
}
