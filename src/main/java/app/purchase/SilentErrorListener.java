package app.purchase;

public final class SilentErrorListener implements g2.p_2.a_2 {
    public SilentErrorListener() {
    }

    @Override
    public final void a() {
    }
}
