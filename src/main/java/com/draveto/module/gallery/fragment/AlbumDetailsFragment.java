/*
 * Shows the images of one album in a four-column grid. onCreateView inflates the data-binding
 * layout into binding, and onViewCreated then builds a MediaListAdapter, attaches it and the grid
 * manager to the recycler view, titles the toolbar from the navigation arguments, and subscribes
 * AlbumObserver and MediaObserver to the two view models' live data. The arguments and both view
 * models are resolved lazily on their first getValue, which first happens inside onViewCreated.
 * Tapping an image launches PickImageCoroutine on the main dispatcher in the fragment's lifecycle
 * scope.
 */
package com.draveto.module.gallery.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.R;

import app.gallery.adapter.AlbumInfoModel;
import app.gallery.adapter.AlbumObserver;
import app.gallery.adapter.PickImageCoroutine;
import app.gallery.adapter.MediaListAdapter;
import app.gallery.adapter.MediaObserver;
import app.gallery.adapter.NavigationClickListener;
import app.gallery.databinding.FragmentGalleryAlbumDetailsBinding;
import app.gallery.viewmodel.AlbumViewModel;
import app.gallery.viewmodel.MediaViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public final class AlbumDetailsFragment extends Fragment {
    public FragmentGalleryAlbumDetailsBinding binding;
    /**
     * Built from the bundle returned by ArgumentsProvider on the first getValue, so a fragment
     * started without arguments fails with IllegalStateException at that first read rather than at
     * construction.
     */
    public final NavArgsLazy albumInfoModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(AlbumInfoModel.class), new ArgumentsProvider(this));
    /**
     * Created on first getValue via createViewModelLazy, with AlbumStoreProvider,
     * AlbumExtrasProvider and AlbumFactoryProvider supplying the store, creation extras and
     * factory; later reads return the same instance.
     */
    public final Lazy albumViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AlbumViewModel.class), new AlbumStoreProvider(this), new AlbumExtrasProvider(this), new AlbumFactoryProvider(this));
    /**
     * Same lazy pattern as albumViewModel but wired to the Detail providers; read through
     * getMediaViewModel.
     */
    public final Lazy mediaViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MediaViewModel.class), new DetailStoreProvider(this), new DetailExtrasProvider(this), new DetailFactoryProvider(this));

    @Override // androidx.fragment.app.Fragment
    @NotNull
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        FragmentGalleryAlbumDetailsBinding fragmentGalleryAlbumDetailsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_gallery_album_details, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(fragmentGalleryAlbumDetailsBinding, "inflate(inflater, container, false)");
        this.binding = fragmentGalleryAlbumDetailsBinding;
        // binding was just assigned, so the root is returned; the uninitialized-property throw
        // below is reached only if binding is null.
        if (fragmentGalleryAlbumDetailsBinding != null) {
            View root = fragmentGalleryAlbumDetailsBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Image taps go to ImageClickHandler; the camera listener is EmptyClickAction, so camera
        // taps do nothing on this screen.
        MediaListAdapter adapter = new MediaListAdapter(new MediaListAdapter.ImageClickListener(new ImageClickHandler()), new MediaListAdapter.CameraClickListener(EmptyClickAction.INSTANCE));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        // Rows of view type 2 fill all 4 columns. DateHeaderSpanSizeLookup hardcodes 4, so change it
        // together with the span count here.
        gridLayoutManager.setSpanSizeLookup(new DateHeaderSpanSizeLookup(adapter));
        // Each nested step re-reads binding and throws UninitializedPropertyAccessException if it
        // is null; because onCreateView set it, the normal path runs straight through to the
        // observers.
        FragmentGalleryAlbumDetailsBinding fragmentGalleryAlbumDetailsBinding = this.binding;
        if (fragmentGalleryAlbumDetailsBinding != null) {
            RecyclerView recyclerView = fragmentGalleryAlbumDetailsBinding.recyclerView;
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(gridLayoutManager);
            FragmentGalleryAlbumDetailsBinding fragmentGalleryAlbumDetailsBinding2 = this.binding;
            if (fragmentGalleryAlbumDetailsBinding2 != null) {
                // This is the first getValue on albumInfoModel, so missing arguments surface here
                // as an IllegalStateException.
                fragmentGalleryAlbumDetailsBinding2.toolbar.setTitle(((AlbumInfoModel) this.albumInfoModel.getValue()).title);
                FragmentGalleryAlbumDetailsBinding fragmentGalleryAlbumDetailsBinding3 = this.binding;
                if (fragmentGalleryAlbumDetailsBinding3 != null) {
                    fragmentGalleryAlbumDetailsBinding3.toolbar.setNavigationIcon(R.drawable.common_back);
                    FragmentGalleryAlbumDetailsBinding fragmentGalleryAlbumDetailsBinding4 = this.binding;
                    if (fragmentGalleryAlbumDetailsBinding4 != null) {
                        fragmentGalleryAlbumDetailsBinding4.toolbar.setNavigationOnClickListener(NavigationClickListener.INSTANCE);
                        ((AlbumViewModel) this.albumViewModel.getValue()).getAlbumLiveData().observe(getViewLifecycleOwner(), new AlbumObserver(adapter, this));
                        // Both observers share the same adapter and this fragment, and are tied to
                        // getViewLifecycleOwner so they are removed when the view is destroyed;
                        // with the fragment as owner, a recreated view would gain duplicate
                        // observers.
                        getMediaViewModel().mediaLiveData.observe(getViewLifecycleOwner(), new MediaObserver(adapter, this));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /* Opens the tapped image on the main dispatcher while the fragment is attached to an activity. */
    public final class ImageClickHandler extends Lambda<Unit> implements Function1<MediaListAdapter.MediaListItem.ImageItem, Unit> {
        /**
         * Arity 1 matches the single ImageItem argument of Function1.
         */
        public ImageClickHandler() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(MediaListAdapter.MediaListItem.ImageItem imageItem) {
            Intrinsics.checkNotNullParameter(imageItem, "imageItem");
            // getActivity() is null once the fragment is detached; the tap is then ignored and no
            // coroutine starts.
            if (AlbumDetailsFragment.this.getActivity() != null) {
                AlbumDetailsFragment albumDetailsFragment = AlbumDetailsFragment.this;
                Uri uri = imageItem.getImage().uri;
                Objects.requireNonNull(albumDetailsFragment);
                // The lifecycle scope cancels the coroutine when the fragment is destroyed;
                // PickImageCoroutine receives the tapped image's URI and this fragment.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(albumDetailsFragment), Dispatchers.getMain(), CoroutineStart.DEFAULT, new PickImageCoroutine(uri, albumDetailsFragment));
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * The first call creates the view model through the lazy; later calls return the cached
     * instance.
     */
    public final MediaViewModel getMediaViewModel() {
        return (MediaViewModel) this.mediaViewModel.getValue();
    }
}
