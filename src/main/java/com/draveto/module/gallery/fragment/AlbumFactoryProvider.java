/*
 * Zero-argument function giving createViewModelLazy the ViewModelProvider.Factory that builds
 * AlbumViewModel for AlbumDetailsFragment.
 */
package com.draveto.module.gallery.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.util.view.common.ViewDialogUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class AlbumFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public AlbumFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public ViewModelProvider.Factory invoke() {
        // The factory is used only when the store from AlbumStoreProvider holds no AlbumViewModel
        // yet; otherwise the stored instance is returned and this factory creates nothing.
        return ViewDialogUtils.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
