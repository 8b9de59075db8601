package com.draveto.module.gallery.fragment;

import app.gallery.adapter.SecondPageFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a fresh SecondPageFragment for tab position 1. The shared instance holds no state of its
 * own.
 */
public final class SecondPageFactory extends Lambda<SecondPageFragment> implements Function0<SecondPageFragment> {
    public static final SecondPageFactory INSTANCE = new SecondPageFactory();

    public SecondPageFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public SecondPageFragment invoke() {
        return new SecondPageFragment();
    }
}
