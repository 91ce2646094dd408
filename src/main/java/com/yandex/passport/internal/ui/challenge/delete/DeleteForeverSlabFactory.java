package com.yandex.passport.internal.ui.challenge.delete;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Wraps a freshly resolved DeleteForeverSlothSlabProvider in a new DeleteForeverSlabUi on every
 * get(). This class never reuses a UI instance.
 */
public final class DeleteForeverSlabFactory implements AuthToken<DeleteForeverSlabUi> {

    private final BrickProvider<DeleteForeverSlothSlabProvider> slabProvider;

    public DeleteForeverSlabFactory(BrickProvider<DeleteForeverSlothSlabProvider> slabProvider) {
        this.slabProvider = slabProvider;
    }

    public static DeleteForeverSlabFactory create(BrickProvider<DeleteForeverSlothSlabProvider> slabProvider) {
        return new DeleteForeverSlabFactory(slabProvider);
    }

    public static DeleteForeverSlabUi provideSlab(DeleteForeverSlothSlabProvider slabProvider) {
        return new DeleteForeverSlabUi(slabProvider);
    }

    @Override
    public DeleteForeverSlabUi get() {
        return provideSlab(slabProvider.get());
    }
}
