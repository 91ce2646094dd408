/*
 * Creates a fresh DeleteForeverSlabUi for each request, wrapping the
 * DeleteForeverSlothSlabProvider that get() resolves at call time. provideSlab is the static path
 * for a slab provider that has already been resolved.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class DeleteForeverSlabFactory implements Factory<DeleteForeverSlabUi> {

    private final Provider<DeleteForeverSlothSlabProvider> slabProvider;

    public DeleteForeverSlabFactory(Provider<DeleteForeverSlothSlabProvider> slabProvider) {
        this.slabProvider = slabProvider;
    }

    public static DeleteForeverSlabFactory create(Provider<DeleteForeverSlothSlabProvider> slabProvider) {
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
