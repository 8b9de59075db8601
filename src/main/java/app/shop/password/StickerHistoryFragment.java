/*
 * Shows the sticker history in a grid. The view model is resolved lazily from the store, extras
 * and factory that ViewDialogUtils helpers supply for this fragment. onCreateView inflates a
 * layout whose root is the RecyclerView and builds the binding over it. onViewCreated must run
 * after that: it gives the list a GridLayoutManager and an adapter built from the history list and
 * a StickerHistoryItemListener that points back here. The view model is first touched in
 * onViewCreated, so that is when the three supplier functions run.
 */
package app.shop.password;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.R;

import java.util.List;
import java.util.Objects;

import app.util.view.common.ViewDialogUtils;
import app.base.ActivityBoundFragment;
import app.binding.ListPairBinding;
import app.ui.adapter.HistoryPictureAdapter;
import app.syvinex.update.StickerHistoryViewModel;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Lists sticker history in a grid whose column count comes from StickerHistoryViewModel.
 */
public final class StickerHistoryFragment extends ActivityBoundFragment {
    /**
     * Created in the constructor but resolved on the first getValue call. The three functions
     * passed below are not called until then.
     */
    public final Lazy viewModel;

    /**
     * Null until the first onViewCreated. After that it holds the adapter currently set on the
     * list.
     */
    public HistoryPictureAdapter adapter;
    /**
     * Assigned in onCreateView before the root view is returned.
     */
    public ListPairBinding binding;

    public StickerHistoryFragment() {
        super();
        // createViewModelLazy only stores these functions. The store, extras and factory are
        // requested when viewModel.getValue is first called.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StickerHistoryViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                return ViewDialogUtils.activityViewModelStore(StickerHistoryFragment.this, "requireActivity().viewModelStore");
            }
        }, new Function0<CreationExtras>() {
            @Override
            public final CreationExtras invoke() {
                return ViewDialogUtils.activityCreationExtras(StickerHistoryFragment.this, "requireActivity().defaultViewModelCreationExtras");
            }
        }, new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewDialogUtils.activityViewModelFactory(StickerHistoryFragment.this, "requireActivity().defaultViewModelProviderFactory");
            }
        });
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with getLayoutInflater and attachToRoot false; the inflater parameter is only
        // checked for null.
        View view = getLayoutInflater().inflate(R.layout.mt_sz_fragment_sticker_history, container, false);
        // Throws a NullPointerException named rootView if inflation yields null. The layout root
        // must be a RecyclerView, or the cast throws ClassCastException.
        Objects.requireNonNull(view, "rootView");
        RecyclerView recyclerView = (RecyclerView) view;
        // Both binding arguments are the same root RecyclerView.
        ListPairBinding binding = new ListPairBinding(recyclerView, recyclerView);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, container, false)");
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.root");
        // The same RecyclerView is both the returned root and the list that onViewCreated
        // configures.
        return recyclerView;
    }

    /**
     * Needs the binding from onCreateView and throws if it is still unset.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ListPairBinding listPairBinding = this.binding;
        if (listPairBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = listPairBinding.list;
        Context context = recyclerView.getContext();
        // maxItems is the span count, so 4 gives four columns per row. GridLayoutManager rejects
        // values below 1 with IllegalArgumentException.
        recyclerView.setLayoutManager(new GridLayoutManager(context, ((StickerHistoryViewModel) this.viewModel.getValue()).maxItems));
        Context adapterContext = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(adapterContext, "context");
        // activity comes from ActivityBoundFragment and must be non-null here, or this check
        // throws.
        Intrinsics.checkNotNullExpressionValue(activity, "activity");
        // The list is read once here. This code does not watch historyStickers for later changes.
        List historyStickers = (List) ((StickerHistoryViewModel) this.viewModel.getValue()).historyStickers.getValue();
        // The callback and adapter are rebuilt on every view creation, replacing any earlier
        // adapter in the field.
        StickerHistoryItemListener callback = new StickerHistoryItemListener(this);
        HistoryPictureAdapter historyPictureAdapter = new HistoryPictureAdapter(adapterContext, activity, historyStickers, callback);
        this.adapter = historyPictureAdapter;
        // Setting a new adapter makes the list discard views bound by any previous adapter.
        recyclerView.setAdapter(historyPictureAdapter);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
