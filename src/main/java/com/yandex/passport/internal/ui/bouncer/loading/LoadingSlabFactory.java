package com.yandex.passport.internal.ui.bouncer.loading;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Each get() constructs a fresh DefaultLoadingSlab. Any sharing of one slab has to come from
 * whatever holds this factory.
 */
public final class LoadingSlabFactory implements AuthToken<DefaultLoadingSlab> {
    private final BrickProvider<LoadingUi> ui;
    private final BrickProvider<BouncerWishSource> wishSource;

    public LoadingSlabFactory(final BrickProvider<LoadingUi> ui, final BrickProvider<BouncerWishSource> wishSource) {
        super();
        this.ui = ui;
        this.wishSource = wishSource;
    }
    
    public static LoadingSlabFactory create(final BrickProvider<LoadingUi> ui, final BrickProvider<BouncerWishSource> wishSource) {
        return new LoadingSlabFactory(ui, wishSource);
    }
    
    public static DefaultLoadingSlab provideInstance(final LoadingUi ui, final BouncerWishSource wishSource) {
        return new DefaultLoadingSlab(ui, wishSource);
    }
    
    @Override
    public DefaultLoadingSlab get() {
        // ui is resolved before wishSource, following Java's left-to-right argument evaluation.
        return provideInstance(this.ui.get(), this.wishSource.get());
    }
}
