package app.purchase;

/** Ignores errors from the server-time request made when a new user is created. */
public final class SilentErrorListener implements g2.p_2.a_2 {
    public SilentErrorListener() {
    }

    @Override
    public final void a() {
        // no-op
    }
}
