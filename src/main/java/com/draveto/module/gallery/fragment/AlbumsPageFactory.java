/*
 * Kotlin zero-argument function object written as a Lambda subclass; super(0) records its arity.
 * Each invoke returns a new fragment, never a reused one, so the pager may call it repeatedly.
 */
package com.draveto.module.gallery.fragment;

import app.gallery.adapter.AlbumsPageFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a fresh AlbumsPageFragment for tab position 1. The shared instance holds no state of its
 * own.
 */
public final class AlbumsPageFactory extends Lambda<AlbumsPageFragment> implements Function0<AlbumsPageFragment> {
    public static final AlbumsPageFactory INSTANCE = new AlbumsPageFactory();

    public AlbumsPageFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public AlbumsPageFragment invoke() {
        return new AlbumsPageFragment();
    }
}
