package app.purchase;

public final class OrderErrorListener implements g2.p_2.a_2 {
    public OrderErrorListener() {
    }

    @Override
    public final void a() {
    }
}
