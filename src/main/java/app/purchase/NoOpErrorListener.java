package app.purchase;

/** Ignores request errors. */
public final class NoOpErrorListener implements g2.p_2.a_2 {
    @Override
    public final void a() {
        // no-op
    }
}
