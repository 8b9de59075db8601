/*
 * Zero-argument function that AlbumDetailsFragment hands to createViewModelLazy for
 * MediaViewModel, producing the CreationExtras used when that view model is first built.
 */
package com.draveto.module.gallery.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.util.view.common.ViewDialogUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class DetailExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Fragment fragment;

    public DetailExtrasProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public CreationExtras invoke() {
        // Invoked only on the first read of the mediaViewModel lazy, so the fragment is consulted
        // then and not when this object is constructed.
        return ViewDialogUtils.activityCreationExtras(this.fragment, "requireActivity().defaultViewModelCreationExtras");
    }
}
