/*
 * Supplies the fragment's arguments Bundle to NavArgsLazy, from which AlbumDetailsFragment reads
 * its AlbumInfoModel.
 */
package com.draveto.module.gallery.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        // Null arguments mean the fragment was created without navigation arguments; this fails
        // fast with the fragment's toString in the message instead of handing null to NavArgsLazy.
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
