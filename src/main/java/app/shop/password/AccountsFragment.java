/*
 * Shows the header of an accounts group: an image, the group name, a count filled in by an async
 * task, and two tappable views. onCreateView looks up each required child view in turn and builds
 * an OverlayBinding, failing with the first missing view's resource name. onViewCreated reads the
 * binding to load a cover file with Glide, set the group name, start the count task and attach
 * click listeners. The PrivateModeViewModel is created lazily on first getViewModel call, gets its
 * mode from the arguments in onCreate, and its isPrivate flag picks both the cover file and the
 * group name.
 */
package app.shop.password;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.base.ActivityBoundFragment;
import app.binding.OverlayBinding;
import app.syvinex.update.PrivateModeViewModel;
import app.base.util.UiHelper;
import kotlin.LazyKt;
import app.support.util.AppUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.wellevan.shouzhang.R;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AccountsFragment extends ActivityBoundFragment {
    /**
     * Holds a PrivateModeViewModel that is built only on the first getValue call, from the three
     * providers passed to createViewModelLazy in the constructor.
     */
    public final Lazy viewModel;
    /**
     * Assigned in onCreateView and read in onViewCreated; every read checks it and throws
     * UninitializedPropertyAccessException naming "binding" if onCreateView has not set it.
     */
    public OverlayBinding binding;

    public AccountsFragment() {
        super();
        // The view model is scoped to this fragment, which serves as its own store owner.
        Function0<Fragment> ownerProducer = () -> this;
        // Resolves the owner once, without locking. Because the producer returns this, the owner
        // is always this fragment.
        final Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) ownerProducer.invoke());
        // None of the providers below runs until getViewModel is first called, so the view model
        // is never created during construction.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PrivateModeViewModel.class),
                () -> {
                    // The store comes from the owner, so the view model is kept in this fragment's
                    // own store.
                    ViewModelStore viewModelStore = ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
                    Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
                    return viewModelStore;
                },
                () -> {
                    // Extras use the owner's default creation extras when it implements
                    // HasDefaultViewModelProviderFactory. A null result or any other owner gives
                    // CreationExtras.Empty.
                    ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) owner.getValue());
                    CreationExtras extras = null;
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factoryOwner = null;
                    }
                    if (factoryOwner != null) {
                        extras = factoryOwner.getDefaultViewModelCreationExtras();
                    }
                    return extras == null ? CreationExtras.Empty.INSTANCE : extras;
                },
                () -> {
                    // The factory is chosen in the same way as the extras above.
                    ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) owner.getValue());
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factoryOwner = null;
                    }
                    ViewModelProvider.Factory defaultViewModelProviderFactory;
                    // Falls back to this fragment's own default factory when the owner gives none
                    // or returns null. With the owner being this fragment, both paths end at the
                    // fragment's factory.
                    if (factoryOwner == null || (defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                        defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
                    }
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                    return defaultViewModelProviderFactory;
                });
    }

    /**
     * The first call creates the view model through the lazy; later calls return that same
     * instance.
     */
    public final PrivateModeViewModel getViewModel() {
        return (PrivateModeViewModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mode keeps whatever value it already has. A bundle without the key
        // sets mode to 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            getViewModel().mode = arguments.getInt("TYPE_ACCOUNTS", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's getLayoutInflater(); the inflater parameter is only
        // null-checked.
        View view = getLayoutInflater().inflate(R.layout.mt_sz_fragment_accounts, container, false);
        // id always holds the view being looked up, so when a lookup fails the exception names
        // that view. For example, if accounts_count is absent, id is still R.id.accounts_count
        // when control falls through to the throw.
        int id = R.id._bottom_container;
        ConstraintLayout bottomBar = view.findViewById(R.id._bottom_container);
        if (bottomBar != null) {
            id = R.id._bottom_line;
            ImageView bottomLine = view.findViewById(R.id._bottom_line);
            if (bottomLine != null) {
                id = R.id._line;
                View line = view.findViewById(R.id._line);
                if (line != null) {
                    id = R.id._line2;
                    View line2 = view.findViewById(R.id._line2);
                    if (line2 != null) {
                        id = R.id._line3;
                        View line3 = view.findViewById(R.id._line3);
                        if (line3 != null) {
                            id = R.id._line4;
                            View line4 = view.findViewById(R.id._line4);
                            if (line4 != null) {
                                id = R.id.accounts_count;
                                TextView accountsCount = view.findViewById(R.id.accounts_count);
                                if (accountsCount != null) {
                                    id = R.id.accounts_cover;
                                    ImageView accountsCover = view.findViewById(R.id.accounts_cover);
                                    if (accountsCover != null) {
                                        id = R.id.accounts_name;
                                        TextView accountsName = view.findViewById(R.id.accounts_name);
                                        if (accountsName != null) {
                                            id = R.id.accounts_setting;
                                            ImageView accountsSetting = view.findViewById(R.id.accounts_setting);
                                            if (accountsSetting != null) {
                                                id = R.id.bottom_cover;
                                                ImageView bottomCover = view.findViewById(R.id.bottom_cover);
                                                if (bottomCover != null) {
                                                    ConstraintLayout root;
                                                    // The inflated root is cast to ConstraintLayout, so
                                                    // a layout with any other root type throws
                                                    // ClassCastException. The views are passed in the
                                                    // order they were looked up.
                                                    OverlayBinding binding = new OverlayBinding(root = (ConstraintLayout) view, bottomBar, bottomLine, line, line2, line3, line4, accountsCount, accountsCover, accountsName, accountsSetting, bottomCover);
                                                    Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, container, false)");
                                                    this.binding = binding;
                                                    // binding was just constructed, so this branch is
                                                    // always taken here.
                                                    if (binding != null) {
                                                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                        return root;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name, so the message names the first missing
        // view.
        String missingId = view.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw nullPointerException;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Glide is bound to the host activity, so the request follows the activity's lifecycle,
        // not this fragment's.
        RequestManager requestManager = Glide.with(this.activity);
        // The same isPrivate flag also picks the group name below, so the image and the name
        // always come from the same mode.
        File coverFile = AppUtil.getCoverFile(getViewModel().isPrivate());
        RequestBuilder<Drawable> request = requestManager.asDrawable().load(coverFile);
        OverlayBinding overlayBinding = this.binding;
        String str = "binding";
        if (overlayBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        request.into(overlayBinding.image);
        OverlayBinding overlayBinding2 = this.binding;
        if (overlayBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        overlayBinding2.subtitle.setText(AppUtil.getAccountsGroupName(getViewModel().isPrivate()));
        // Runs AccountsCountRunnable and ProgressTextUpdater through UiHelper.runAsync on the host
        // activity; both are given this fragment.
        UiHelper.runAsync(this.activity, new AccountsCountRunnable(this), new ProgressTextUpdater(this));
        OverlayBinding overlayBinding3 = this.binding;
        if (overlayBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        // Both listeners receive this fragment, so they can reach its view model and binding.
        overlayBinding3.title.setOnClickListener(new AccountsClickListener(this));
        OverlayBinding finalBinding = this.binding;
        if (finalBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        finalBinding.icon.setOnClickListener(new AccountsGroupClickListener(this));
    }
}
