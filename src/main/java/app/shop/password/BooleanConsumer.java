package app.shop.password;

/**
 * Shared stateless instance.
 */
public final class BooleanConsumer implements c.a.j.a {

    public static final BooleanConsumer INSTANCE = new BooleanConsumer();

    @Override
    public final void a(Object obj) {
        // A non-Boolean argument throws ClassCastException here.
        Boolean value = (Boolean) obj;
    }
}
