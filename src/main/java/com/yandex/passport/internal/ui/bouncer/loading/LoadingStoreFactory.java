/*
 * Builds a ProgressLoadingSlab, not a store, from a ProgressLoadingUi and a BouncerWishSource;
 * each get() resolves both providers and constructs a new slab.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;


public final class LoadingStoreFactory implements Factory<ProgressLoadingSlab> {
    /**
     * Holds the ProgressLoadingUi that LoadingControllerFactory builds; the field is named after
     * that factory rather than after its type.
     */
    private final Provider<ProgressLoadingUi> controller;
    private final Provider<BouncerWishSource> wishSource;

    public LoadingStoreFactory(final Provider<ProgressLoadingUi> controller, final Provider<BouncerWishSource> wishSource) {
        super();
        this.controller = controller;
        this.wishSource = wishSource;
    }
    
    public static LoadingStoreFactory create(final Provider<ProgressLoadingUi> controller, final Provider<BouncerWishSource> wishSource) {
        return new LoadingStoreFactory(controller, wishSource);
    }
    
    public static ProgressLoadingSlab provideInstance(final ProgressLoadingUi controller, final BouncerWishSource wishSource) {
        // No checks happen here: whatever the providers return is handed straight to the
        // constructor.
        return new ProgressLoadingSlab(controller, wishSource);
    }
    
    @Override
    public ProgressLoadingSlab get() {
        return provideInstance(this.controller.get(), this.wishSource.get());
    }
}
