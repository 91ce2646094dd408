/*
 * Builds a WaitConnectionSlab from four inputs: the WaitConnectionUi, the BouncerWishSource, a
 * SlothNetworkStatus and an ActivityOrientationController. Each get() resolves all four providers
 * and constructs a new slab, while provideInstance does the construction alone for callers that
 * hold the values. SlothNetworkStatusFactory makes a new status on every call, so whether this
 * slab shares a status with other parts depends on how its provider is scoped.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.ui.ActivityOrientationController;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;


public final class WaitConnectionSlabFactory implements Factory<WaitConnectionSlab> {
    private final Provider<WaitConnectionUi> ui;
    private final Provider<BouncerWishSource> wishSource;
    private final Provider<SlothNetworkStatus> networkStatus;
    private final Provider<ActivityOrientationController> orientationController;

    public WaitConnectionSlabFactory(final Provider<WaitConnectionUi> ui, final Provider<BouncerWishSource> wishSource, final Provider<SlothNetworkStatus> networkStatus, final Provider<ActivityOrientationController> orientationController) {
        super();
        this.ui = ui;
        this.wishSource = wishSource;
        this.networkStatus = networkStatus;
        this.orientationController = orientationController;
    }
    
    public static WaitConnectionSlabFactory create(final Provider<WaitConnectionUi> ui, final Provider<BouncerWishSource> wishSource, final Provider<SlothNetworkStatus> networkStatus, final Provider<ActivityOrientationController> orientationController) {
        return new WaitConnectionSlabFactory(ui, wishSource, networkStatus, orientationController);
    }
    
    public static WaitConnectionSlab provideInstance(final WaitConnectionUi ui, final BouncerWishSource wishSource, final SlothNetworkStatus networkStatus, final ActivityOrientationController orientationController) {
        return new WaitConnectionSlab(ui, wishSource, networkStatus, orientationController);
    }
    
    @Override
    public WaitConnectionSlab get() {
        // Providers are queried left to right, ui first, and each call builds a separate slab with
        // no caching.
        return provideInstance(this.ui.get(), this.wishSource.get(), this.networkStatus.get(), this.orientationController.get());
    }
}
