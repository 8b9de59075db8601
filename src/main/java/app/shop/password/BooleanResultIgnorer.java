package app.shop.password;

/**
 * Shared instance; the cast throws for a non-Boolean result.
 */
public final class BooleanResultIgnorer implements c.a.j.a {
    public static final BooleanResultIgnorer INSTANCE = new BooleanResultIgnorer();

    @Override
    public final void a(final Object result) {
        // The result is not used.
        final Boolean ignored = (Boolean) result;
    }
}
