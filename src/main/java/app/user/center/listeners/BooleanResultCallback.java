package app.user.center.listeners;

/**
 * Shared result callback that ignores the result and only reads a static field.
 */
public final class BooleanResultCallback implements c.a.j.a {
    public static final BooleanResultCallback INSTANCE = new BooleanResultCallback();

    @Override
    public final void a(Object result) {
        int requestCode = CoinsCenterFragment.requestCode;
    }
}
