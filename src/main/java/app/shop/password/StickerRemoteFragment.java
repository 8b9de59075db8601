/*
 * Shows a remote sticker list whose root view is a RemoteDataListView. onViewCreated attaches an
 * item listener, starts loading "remotedata/sticker_wellevan.json" only while the view model's
 * pictures is still null, and observes pictures with a CategoryListObserver for the view's
 * lifetime. Because the null check guards the load, a recreated view reuses the same LiveData and
 * does not start a second load from this view model.
 */
package app.shop.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;

import app.base.ActivityBoundFragment;
import app.base.SimpleActivity;
import app.binding.RemoteListBinding;
import app.syvinex.update.PictureListViewModel;
import app.syvinex.update.PictureUpdateListener;
import lib.module.remotedata.RemoteDataLoadThread;
import app.util.view.common.ViewDialogUtils;

import com.wellevan.shouzhang.R;
import com.draveto.module.remotedata.RemoteDataListView;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Remote sticker list backed by PictureListViewModel, obtained through the activity-level helpers
 * of ViewDialogUtils.
 */
public final class StickerRemoteFragment extends ActivityBoundFragment {

    public RemoteListBinding binding;
    /**
     * Resolved on the first getValue call in onViewCreated, through the ViewDialogUtils helpers.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PictureListViewModel.class),
            () -> ViewDialogUtils.activityViewModelStore(this, "requireActivity().viewModelStore"),
            () -> ViewDialogUtils.activityCreationExtras(this, "requireActivity().defaultViewModelCreationExtras"),
            () -> ViewDialogUtils.activityViewModelFactory(this, "requireActivity().defaultViewModelProviderFactory"));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RemoteDataListView remoteDataListView;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view;
        view = getLayoutInflater().inflate(R.layout.mt_sz_fragment_sticker_remote, container, false);
        Objects.requireNonNull(view, "rootView");
        // The layout root must be a RemoteDataListView, or the cast throws ClassCastException.
        remoteDataListView = (RemoteDataListView) view;
        // The same view is passed as both the root and the list.
        RemoteListBinding remoteListBinding = new RemoteListBinding(remoteDataListView, remoteDataListView);
        Intrinsics.checkNotNullExpressionValue(remoteListBinding, "inflate(layoutInflater, container, false)");
        this.binding = remoteListBinding;
        if (remoteListBinding != null) {
            Intrinsics.checkNotNullExpressionValue(remoteDataListView, "binding.root");
            return remoteDataListView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RemoteListBinding remoteListBinding = this.binding;
        if (remoteListBinding != null) {
            // The listener is given this fragment.
            remoteListBinding.list.setItemClickListener(new StickerRemoteDataListener(this));
            PictureListViewModel pictureListViewModel = (PictureListViewModel) viewModel.getValue();
            SimpleActivity simpleActivity = activity;
            // The null check makes the load run only once per view model: after the first call,
            // pictures is set and the thread is not started again.
            if (pictureListViewModel.pictures == null) {
                pictureListViewModel.pictures = new MutableLiveData<>();
                // Loading runs on a new RemoteDataLoadThread, and its result reaches the view
                // model through PictureUpdateListener.
                new RemoteDataLoadThread(simpleActivity, "", "remotedata/sticker_wellevan.json", new PictureUpdateListener(pictureListViewModel)).start();
            }
            // Registered after pictures is set, so the observer attaches to the same LiveData the
            // loader updates.
            pictureListViewModel.pictures.observe(getViewLifecycleOwner(), new CategoryListObserver(this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
