/*
 * Builds ExperimentsFilter objects around a single ExperimentsExcluder. get() takes the excluder
 * from its provider and hands it to create, so each call returns a new filter. create on its own
 * serves callers that already have an excluder.
 */
package com.yandex.passport.internal.flags.experiments;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class ExperimentsConfigFactory implements Factory<ExperimentsFilter> {
    private final Provider<ExperimentsExcluder> storageProvider;

    public ExperimentsConfigFactory(Provider<ExperimentsExcluder> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static ExperimentsConfigFactory of(Provider<ExperimentsExcluder> storageProvider) {
        return new ExperimentsConfigFactory(storageProvider);
    }

    public static ExperimentsFilter create(ExperimentsExcluder storage) {
        return new ExperimentsFilter(storage);
    }

    @Override
    public ExperimentsFilter get() {
        return create(
                storageProvider.get()
        );
    }
}
