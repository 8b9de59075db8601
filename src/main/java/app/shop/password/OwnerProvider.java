/*
 * Invokes the wrapped function and casts its result to ViewModelStoreOwner, so a wrong type fails
 * with ClassCastException as soon as this runs.
 */
package app.shop.password;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Function0 block;

    public OwnerProvider(Function0 block) {
        super(0);
        this.block = block;
    }

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) block.invoke();
    }
}
