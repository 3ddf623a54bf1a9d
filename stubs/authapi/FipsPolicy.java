package authapi;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

/** Stand-in for Tink's AlgorithmFipsCompatibility: kind 1 is an algorithm outside FIPS, usable unless Tink is restricted to FIPS. */
public final class FipsPolicy {
    public static boolean isCompatible(int kind) {
        return kind == 1 ? !TinkFipsUtil.useOnlyFips() : TinkFipsUtil.fipsModuleAvailable();
    }
}
