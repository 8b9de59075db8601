/*
 * Supplies the CreationExtras used when a ViewModel is built: the default extras of the owner held
 * by the Lazy when that owner implements HasDefaultViewModelProviderFactory, otherwise
 * CreationExtras.Empty, so the result is never null.
 */
package app.shop.password;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// 创建额外数据提供器
public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy lazy;

    public CreationExtrasProvider(Function0 block, Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public Object invoke() {
        // Reading the Lazy creates the owner on the first call; the store and factory providers
        // built with the same Lazy then reuse that owner.
        ViewModelStoreOwner ownerProducer = ((ViewModelStoreOwner) lazy.getValue());
        HasDefaultViewModelProviderFactory hasDefaultViewModelCreationExtras = ownerProducer instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) ownerProducer
                : null;
        CreationExtras extras = hasDefaultViewModelCreationExtras != null
                ? hasDefaultViewModelCreationExtras.getDefaultViewModelCreationExtras()
                : null;
        return extras != null ? extras : CreationExtras.Empty.INSTANCE;
    }
}
