/*
 * Shows one accounts group, private or public, as a panel with its cover image and group name, and
 * keeps the mode from the fragment arguments in PrivateModeViewModel. Two view models are created
 * lazily: the accounts one in this fragment's own store, and the switch one in the parent
 * fragment's store, where anything else asking that store for a SwitchViewModel gets the same
 * instance. onCreate sets the mode, onCreateView builds binding, and onViewCreated then loads the
 * cover and title. Only inside a SaveAccountFragment does it also apply the bottom-icon rule and
 * pass clicks to SelectFragmentClickListener.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.wellevan.shouzhang.R;

import app.base.ActivityBoundFragment;
import app.binding.ImagePanelBinding;
import app.syvinex.update.PrivateModeViewModel;
import app.syvinex.update.SwitchViewModel;
import app.support.util.AppUtil;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SimpleAccountsFragment extends ActivityBoundFragment {
    /**
     * Set in onCreateView; every later read checks for null and throws
     * UninitializedPropertyAccessException, so it must not be read before the view exists.
     */
    public ImagePanelBinding binding;
    /**
     * Lazy PrivateModeViewModel kept in this fragment's own ViewModelStore and resolved on the
     * first getAccountsViewModel call.
     */
    public final Lazy accountsViewModel;
    /**
     * Lazy SwitchViewModel kept in the parent fragment's store; resolving it requires a parent
     * fragment.
     */
    public final Lazy switchViewModel;

    public SimpleAccountsFragment() {
        // Captured for the anonymous producers below, which need this fragment as the accounts
        // owner and as the source of the fallback factory.
        final SimpleAccountsFragment fragment = this;
        final Function0<Fragment> accountsOwnerProducer = new Function0<Fragment>() {
            @Override
            public final Fragment invoke() {
                return fragment;
            }
        };
        // NONE means the owner lazies below use no locking, so they must be read from one thread
        // only.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // Resolves the accounts view-model owner, which is this fragment itself, once on first
        // use.
        final Lazy accountsOwner = kotlin.LazyKt.lazy(mode, new Function0<ViewModelStoreOwner>() {
            @Override
            public final ViewModelStoreOwner invoke() {
                return (ViewModelStoreOwner) accountsOwnerProducer.invoke();
            }
        });
        // createViewModelLazy takes three producers, for the store, the creation extras and the
        // factory, and builds the view model only when getValue is first called.
        this.accountsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PrivateModeViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) accountsOwner.getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
                return viewModelStore;
            }
        }, new Function0<CreationExtras>() {
            @Override
            public final CreationExtras invoke() {
                ViewModelStoreOwner owner = ((ViewModelStoreOwner) accountsOwner.getValue());
                // Uses the owner's default creation extras when it offers them; if it offers none
                // or they are null, CreationExtras.Empty is used instead.
                HasDefaultViewModelProviderFactory hasDefaultFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                CreationExtras extras = null;
                if (hasDefaultFactory != null) {
                    extras = hasDefaultFactory.getDefaultViewModelCreationExtras();
                }
                return extras == null ? CreationExtras.Empty.INSTANCE : extras;
            }
        }, new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                ViewModelStoreOwner owner = ((ViewModelStoreOwner) accountsOwner.getValue());
                HasDefaultViewModelProviderFactory hasDefaultFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory;
                // Prefers the owner's default factory; if the owner has none or it returns null,
                // this fragment's own default factory is used.
                if (hasDefaultFactory == null || (factory = hasDefaultFactory.getDefaultViewModelProviderFactory()) == null) {
                    factory = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return factory;
            }
        });
        final Function0<Fragment> parentOwnerProducer = new Function0<Fragment>() {
            @Override
            public final Fragment invoke() {
                // requireParentFragment throws IllegalStateException when this fragment is not
                // nested in another, so switchViewModel may only be read while hosted as a child.
                Fragment parent = SimpleAccountsFragment.this.requireParentFragment();
                Intrinsics.checkNotNullExpressionValue(parent, "requireParentFragment()");
                return parent;
            }
        };
        // Finds the parent fragment on the first read of switchViewModel, not at construction,
        // when the fragment has no parent yet.
        final Lazy parentOwner = kotlin.LazyKt.lazy(mode, new Function0<ViewModelStoreOwner>() {
            @Override
            public final ViewModelStoreOwner invoke() {
                return (ViewModelStoreOwner) parentOwnerProducer.invoke();
            }
        });
        // Uses the same three producers as above but reads the parent's store, so the
        // SwitchViewModel lives in the parent's scope.
        this.switchViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SwitchViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) parentOwner.getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
                return viewModelStore;
            }
        }, new Function0<CreationExtras>() {
            @Override
            public final CreationExtras invoke() {
                ViewModelStoreOwner owner = ((ViewModelStoreOwner) parentOwner.getValue());
                HasDefaultViewModelProviderFactory hasDefaultFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                CreationExtras extras = null;
                if (hasDefaultFactory != null) {
                    extras = hasDefaultFactory.getDefaultViewModelCreationExtras();
                }
                return extras == null ? CreationExtras.Empty.INSTANCE : extras;
            }
        }, new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                ViewModelStoreOwner owner = ((ViewModelStoreOwner) parentOwner.getValue());
                HasDefaultViewModelProviderFactory hasDefaultFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory;
                if (hasDefaultFactory == null || (factory = hasDefaultFactory.getDefaultViewModelProviderFactory()) == null) {
                    // The fallback is still this child's own default factory, not the parent's.
                    factory = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return factory;
            }
        });
    }

    /**
     * The first call creates or fetches the view model from this fragment's store; later calls
     * return that same instance.
     */
    public final PrivateModeViewModel getAccountsViewModel() {
        return (PrivateModeViewModel) this.accountsViewModel.getValue();
    }

    /**
     * On the first call this throws IllegalStateException through requireParentFragment if the
     * fragment has no parent.
     */
    public final SwitchViewModel getSwitchViewModel() {
        return (SwitchViewModel) this.switchViewModel.getValue();
    }

    /**
     * Shows the bottom icon only when the accounts mode and the switch agree: private with the
     * switch enabled, or public with it disabled. For example, a private group with enabled false
     * takes the early return, so the icon stays GONE.
     */
    public final void updateBottomVisibility() {
        ImagePanelBinding imagePanelBinding = this.binding;
        if (imagePanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The icon is hidden first, so each early return below leaves it hidden, whatever an
        // earlier call had set.
        imagePanelBinding.icon.setVisibility(View.GONE);
        ImagePanelBinding visibleBinding;
        if (getAccountsViewModel().isPrivate()) {
            if (!getSwitchViewModel().enabled) {
                return;
            }
            visibleBinding = this.binding;
            if (visibleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            if (getSwitchViewModel().enabled) {
                return;
            }
            visibleBinding = this.binding;
            if (visibleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        visibleBinding.icon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies TYPE_ACCOUNTS into the view model before any view exists; a missing key gives 0,
        // and with no arguments at all the mode is left unchanged.
        Bundle bundle = getArguments();
        if (bundle != null) {
            getAccountsViewModel().mode = bundle.getInt("TYPE_ACCOUNTS", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching to container, then builds ImagePanelBinding by hand from the
        // views it finds.
        View view = getLayoutInflater().inflate(R.layout.mt_sz_fragment_simple_accounts, container, false);
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id = R.id._bottom_container;
        ConstraintLayout bottomContainer = view.findViewById(R.id._bottom_container);
        if (bottomContainer != null) {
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
                                id = R.id.accounts_cover;
                                ImageView accountsCover = view.findViewById(R.id.accounts_cover);
                                if (accountsCover != null) {
                                    id = R.id.accounts_name;
                                    TextView accountsName = view.findViewById(R.id.accounts_name);
                                    if (accountsName != null) {
                                        id = R.id.bottom_cover;
                                        ImageView bottomCover = view.findViewById(R.id.bottom_cover);
                                        if (bottomCover != null) {
                                            id = R.id.used;
                                            ImageView used = view.findViewById(R.id.used);
                                            if (used != null) {
                                                ConstraintLayout root;
                                                // The root is cast to ConstraintLayout, so a layout
                                                // with a root of any other type fails here with
                                                // ClassCastException.
                                                ImagePanelBinding imagePanelBinding = new ImagePanelBinding(root = (ConstraintLayout) view, bottomContainer,
                                                        bottomLine, line, line2, line3, line4, accountsCover, accountsName, bottomCover, used);
                                                Intrinsics.checkNotNullExpressionValue(imagePanelBinding, "inflate(layoutInflater, container, false)");
                                                this.binding = imagePanelBinding;
                                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                // Returned unattached; the fragment host adds it to
                                                // container.
                                                return root;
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
        // For example, if _line3 is missing, id still holds R.id._line3 and the message ends with
        // that id's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RequestManager requestManager = Glide.with(this.activity);
        // The cover file loaded here and the title set below both follow
        // getAccountsViewModel().isPrivate().
        File coverFile = AppUtil.getCoverFile(getAccountsViewModel().isPrivate());
        RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable().load(coverFile);
        ImagePanelBinding imagePanelBinding = this.binding;
        if (imagePanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        requestBuilder.into(imagePanelBinding.image);
        ImagePanelBinding titleBinding = this.binding;
        if (titleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        titleBinding.title.setText(AppUtil.getAccountsGroupName(getAccountsViewModel().isPrivate()));
        // A null parent or any parent other than SaveAccountFragment gets neither the bottom icon
        // rule nor the click listener.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SaveAccountFragment) {
            // updateBottomVisibility reads the switch view model, which needs a parent, so it is
            // called only inside this branch, where requireParentFragment cannot throw.
            updateBottomVisibility();
            ImagePanelBinding rootBinding = this.binding;
            if (rootBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // A click anywhere on the panel passes this fragment and its parent to
            // SelectFragmentClickListener.
            rootBinding.root.setOnClickListener(new SelectFragmentClickListener(this, parentFragment));
        }
    }
}
