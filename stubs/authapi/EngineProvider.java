package authapi;

import java.security.GeneralSecurityException;
import java.security.Provider;

/** Stand-in for Tink's EngineWrapper: gets an engine (Cipher, Mac, ...) for a name from a provider. */
public interface EngineProvider {
    Object getInstance(String name, Provider provider) throws GeneralSecurityException;
}
