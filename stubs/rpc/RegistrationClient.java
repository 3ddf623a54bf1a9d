package rpc;

/** Stand-in for Firebase IID's GmsRpc: the owner of a registration reply's continuation; no member is called. */
public final class RegistrationClient {
}
