package com.draveto.module.gallery.fragment;

import app.gallery.adapter.FirstPageFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a fresh FirstPageFragment for tab position 0 on every call from the pager.
 */
public final class FirstPageFactory extends Lambda<FirstPageFragment> implements Function0<FirstPageFragment> {
    public static final FirstPageFactory INSTANCE = new FirstPageFactory();

    public FirstPageFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public FirstPageFragment invoke() {
        return new FirstPageFragment();
    }
}
