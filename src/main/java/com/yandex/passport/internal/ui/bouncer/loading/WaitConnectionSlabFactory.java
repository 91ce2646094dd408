package com.yandex.passport.internal.ui.bouncer.loading;

import com.yandex.passport.internal.ui.ActivityOrientationController;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a WaitConnectionSlab from its UI, the wish source, the network status and the orientation
 * controller. Every get() returns a new slab.
 */
public final class WaitConnectionSlabFactory implements AuthToken<WaitConnectionSlab> {
    private final BrickProvider<WaitConnectionUi> ui;
    private final BrickProvider<BouncerWishSource> wishSource;
    private final BrickProvider<SlothNetworkStatus> networkStatus;
    private final BrickProvider<ActivityOrientationController> orientationController;

    public WaitConnectionSlabFactory(final BrickProvider<WaitConnectionUi> ui, final BrickProvider<BouncerWishSource> wishSource, final BrickProvider<SlothNetworkStatus> networkStatus, final BrickProvider<ActivityOrientationController> orientationController) {
        super();
        this.ui = ui;
        this.wishSource = wishSource;
        this.networkStatus = networkStatus;
        this.orientationController = orientationController;
    }
    
    public static WaitConnectionSlabFactory create(final BrickProvider<WaitConnectionUi> ui, final BrickProvider<BouncerWishSource> wishSource, final BrickProvider<SlothNetworkStatus> networkStatus, final BrickProvider<ActivityOrientationController> orientationController) {
        return new WaitConnectionSlabFactory(ui, wishSource, networkStatus, orientationController);
    }
    
    /**
     * Arguments pass straight through in constructor order. All four types are distinct, so
     * reordering them is a compile error.
     */
    public static WaitConnectionSlab provideInstance(final WaitConnectionUi ui, final BouncerWishSource wishSource, final SlothNetworkStatus networkStatus, final ActivityOrientationController orientationController) {
        return new WaitConnectionSlab(ui, wishSource, networkStatus, orientationController);
    }
    
    @Override
    public WaitConnectionSlab get() {
        // Whether slabs share one SlothNetworkStatus or orientation controller is decided by the
        // providers, since each call resolves them again.
        return provideInstance(this.ui.get(), this.wishSource.get(), this.networkStatus.get(), this.orientationController.get());
    }
}
