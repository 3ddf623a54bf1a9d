package authapi;

import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;

/** Stand-in for Tink's EngineFactory.toProviderList: the installed providers among the names, in order. */
public final class ProviderLists {
    public static ArrayList<Provider> of(String... names) {
        ArrayList<Provider> providers = new ArrayList<>();
        for (String name : names) {
            Provider provider = Security.getProvider(name);
            if (provider != null) providers.add(provider);
        }
        return providers;
    }
}
