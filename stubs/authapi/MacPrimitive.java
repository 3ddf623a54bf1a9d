package authapi;

/** Stand-in for Tink's Mac role of the merged class (the AES-CMAC key it holds); no member is called. */
public interface MacPrimitive {
}
