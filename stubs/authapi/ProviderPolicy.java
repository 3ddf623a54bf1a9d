package authapi;

import java.security.GeneralSecurityException;

/** Stand-in for Tink's EngineFactory policy: finds an engine for a name. */
public interface ProviderPolicy {
    Object findProvider(String name) throws GeneralSecurityException;
}
