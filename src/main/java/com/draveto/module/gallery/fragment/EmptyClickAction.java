/*
 * Shared no-op callback whose invoke returns Unit; AlbumDetailsFragment uses it as the camera
 * click listener, so camera taps are ignored.
 */
package com.draveto.module.gallery.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyClickAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * The action holds no state, so one shared instance serves every caller.
     */
    public static final EmptyClickAction INSTANCE = new EmptyClickAction();

    public EmptyClickAction() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
