package app.purchase;

public final class QuietErrorListener implements g2.p_2.a_2 {
    public QuietErrorListener() {
    }

    @Override
    public final void a() {
    }
}
