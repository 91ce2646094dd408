package com.yandex.passport.internal.ui.bouncer.loading;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Despite the class name, this builds a ProgressLoadingSlab. The controller field holds the
 * ProgressLoadingUi that the slab receives.
 */
public final class LoadingStoreFactory implements AuthToken<ProgressLoadingSlab> {
    private final BrickProvider<ProgressLoadingUi> controller;
    private final BrickProvider<BouncerWishSource> wishSource;

    public LoadingStoreFactory(final BrickProvider<ProgressLoadingUi> controller, final BrickProvider<BouncerWishSource> wishSource) {
        super();
        this.controller = controller;
        this.wishSource = wishSource;
    }
    
    public static LoadingStoreFactory create(final BrickProvider<ProgressLoadingUi> controller, final BrickProvider<BouncerWishSource> wishSource) {
        return new LoadingStoreFactory(controller, wishSource);
    }
    
    public static ProgressLoadingSlab provideInstance(final ProgressLoadingUi controller, final BouncerWishSource wishSource) {
        return new ProgressLoadingSlab(controller, wishSource);
    }
    
    @Override
    public ProgressLoadingSlab get() {
        // Builds a new slab on each call, resolving controller first and then wishSource.
        return provideInstance(this.controller.get(), this.wishSource.get());
    }
}
