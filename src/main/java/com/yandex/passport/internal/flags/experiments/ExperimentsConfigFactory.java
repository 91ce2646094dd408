package com.yandex.passport.internal.flags.experiments;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces an ExperimentsFilter around the ExperimentsExcluder from its provider. Each get()
 * builds a new filter.
 */
public final class ExperimentsConfigFactory implements AuthToken<ExperimentsFilter> {
    private final BrickProvider<ExperimentsExcluder> storageProvider;

    public ExperimentsConfigFactory(BrickProvider<ExperimentsExcluder> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static ExperimentsConfigFactory of(BrickProvider<ExperimentsExcluder> storageProvider) {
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
