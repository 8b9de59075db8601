/*
 * Shows local pictures in a grid whose root view is a RecyclerView. onCreateView wraps that single
 * view in a GridPairBinding, and onViewCreated gives it a GridLayoutManager, a LocalPictureAdapter
 * over the LocalPictureViewModel's pictures, and an ImageListObserver on the MediaViewModel's
 * media data. The observer is tied to the view lifecycle, so it is registered again each time the
 * view is created.
 */
package app.shop.password;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ActivityBoundFragment;
import app.base.SimpleActivity;
import app.binding.GridPairBinding;
import app.ui.adapter.LocalPictureAdapter;
import app.syvinex.update.LocalPictureViewModel;
import app.gallery.viewmodel.MediaViewModel;
import app.util.view.common.ViewDialogUtils;

import com.wellevan.shouzhang.R;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Grid of local pictures. Both view models come from the activity-level store, extras and factory
 * helpers of ViewDialogUtils.
 */
public final class StickerLocalFragment extends ActivityBoundFragment {

    /**
     * Holds a MediaViewModel, not an account model; onViewCreated uses it only for mediaLiveData.
     */
    public final Lazy accountViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MediaViewModel.class),
            () -> ViewDialogUtils.activityViewModelStore(this, "requireActivity().viewModelStore"),
            () -> ViewDialogUtils.activityCreationExtras(this, "requireActivity().defaultViewModelCreationExtras"),
            () -> ViewDialogUtils.activityViewModelFactory(this, "requireActivity().defaultViewModelProviderFactory"));
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LocalPictureViewModel.class),
            () -> ViewDialogUtils.activityViewModelStore(this, "requireActivity().viewModelStore"),
            () -> ViewDialogUtils.activityCreationExtras(this, "requireActivity().defaultViewModelCreationExtras"),
            () -> ViewDialogUtils.activityViewModelFactory(this, "requireActivity().defaultViewModelProviderFactory"));
    /**
     * Assigned in onCreateView; onViewCreated throws UninitializedPropertyAccessException if it is
     * still null.
     */
    public GridPairBinding binding;
    /**
     * Replaced with a new adapter each time the view is created.
     */
    public LocalPictureAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.mt_sz_fragment_sticker_local, container, false);
        Objects.requireNonNull(view, "rootView");
        // The layout root must itself be a RecyclerView, or the cast throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) view;
        // The same RecyclerView is passed as both the root and the list.
        GridPairBinding gridPairBinding = new GridPairBinding(recyclerView, recyclerView);
        Intrinsics.checkNotNullExpressionValue(gridPairBinding, "inflate(layoutInflater, container, false)");
        this.binding = gridPairBinding;
        if (gridPairBinding != null) {
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.root");
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final LocalPictureViewModel getViewModel() {
        return (LocalPictureViewModel) viewModel.getValue();
    }

    /**
     * @param view The View returned by {@link #onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        GridPairBinding gridPairBinding = this.binding;
        if (gridPairBinding != null) {
            // This is the same root RecyclerView created in onCreateView.
            RecyclerView recyclerView = gridPairBinding.secondaryList;
            // maxItems is the span count; for example, 4 gives four columns. GridLayoutManager
            // throws IllegalArgumentException for a value below 1.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(),
                    getViewModel().maxItems));

            Context context = recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            SimpleActivity simpleActivity = activity;
            Intrinsics.checkNotNullExpressionValue(simpleActivity, "activity");
            // The adapter is given the view model's pictures list itself, together with the host
            // activity.
            adapter = new LocalPictureAdapter(context, simpleActivity, getViewModel().pictures);
            recyclerView.setAdapter(adapter);
            ((MediaViewModel) accountViewModel.getValue()).mediaLiveData.observe(getViewLifecycleOwner(), new ImageListObserver(this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
