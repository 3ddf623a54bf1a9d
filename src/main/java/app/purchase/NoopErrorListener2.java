package app.purchase;

public final class NoopErrorListener2 implements g2.ResponseCallbacks.VolleyErrorListener {
   @Override
   public final void onError() {
   }
}
