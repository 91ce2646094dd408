/*
 * Builds a DefaultLoadingSlab from a LoadingUi and a BouncerWishSource, resolving both providers
 * on each get() and constructing a new slab every time.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;


public final class LoadingSlabFactory implements Factory<DefaultLoadingSlab> {
    /**
     * Typed as LoadingUi, the output of LoadingUiFactory, not the ProgressLoadingUi that
     * LoadingStoreFactory takes.
     */
    private final Provider<LoadingUi> ui;
    private final Provider<BouncerWishSource> wishSource;

    public LoadingSlabFactory(final Provider<LoadingUi> ui, final Provider<BouncerWishSource> wishSource) {
        super();
        this.ui = ui;
        this.wishSource = wishSource;
    }
    
    public static LoadingSlabFactory create(final Provider<LoadingUi> ui, final Provider<BouncerWishSource> wishSource) {
        return new LoadingSlabFactory(ui, wishSource);
    }
    
    public static DefaultLoadingSlab provideInstance(final LoadingUi ui, final BouncerWishSource wishSource) {
        return new DefaultLoadingSlab(ui, wishSource);
    }
    
    @Override
    public DefaultLoadingSlab get() {
        return provideInstance(this.ui.get(), this.wishSource.get());
    }
}
