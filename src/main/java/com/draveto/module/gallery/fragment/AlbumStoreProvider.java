/*
 * Zero-argument function giving createViewModelLazy the ViewModelStore in which
 * AlbumDetailsFragment's AlbumViewModel is kept.
 */
package com.draveto.module.gallery.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import app.util.view.common.ViewDialogUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class AlbumStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    public AlbumStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public ViewModelStore invoke() {
        // The store decides sharing: every lazy that asks this store for the same view-model class
        // receives one common instance.
        return ViewDialogUtils.activityViewModelStore(this.fragment, "requireActivity().viewModelStore");
    }
}
