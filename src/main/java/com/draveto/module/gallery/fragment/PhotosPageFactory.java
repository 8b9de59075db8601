/*
 * Zero-argument Kotlin function object; super(0) sets the arity that Lambda reports. INSTANCE can
 * be shared because the class holds no fields, and invoke never hands out the same fragment twice.
 */
package com.draveto.module.gallery.fragment;

import app.gallery.adapter.PhotosPageFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a fresh PhotosPageFragment for tab position 0 on every call from the pager.
 */
public final class PhotosPageFactory extends Lambda<PhotosPageFragment> implements Function0<PhotosPageFragment> {
    public static final PhotosPageFactory INSTANCE = new PhotosPageFactory();

    public PhotosPageFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public PhotosPageFragment invoke() {
        return new PhotosPageFragment();
    }
}
