package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.common.Clock;
import com.yandex.passport.common.permission.PermissionManager;
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater.UpdateEnqueuePerformer;

import unnamed.AuthToken;
import unnamed.BrickProvider;

public final class ExperimentsUpdaterFactory implements AuthToken<ExperimentsUpdater> {
    private final BrickProvider<ExperimentsHolder> storageProvider;
    /**
     * Supplies the Clock handed to ExperimentsUpdater as its second argument.
     */
    private final BrickProvider<Clock> commonConfigProvider;
    private final BrickProvider<PermissionManager> permissionProvider;
    /**
     * This is the nested ExperimentsUpdater type that UpdateEnqueuePerformerFactory produces.
     */
    private final BrickProvider<UpdateEnqueuePerformer> enqueuePerformerProvider;

    public ExperimentsUpdaterFactory(
            BrickProvider<ExperimentsHolder> storageProvider,
            BrickProvider<Clock> commonConfigProvider,
            BrickProvider<PermissionManager> permissionProvider,
            BrickProvider<UpdateEnqueuePerformer> enqueuePerformerProvider) {
        this.storageProvider = storageProvider;
        this.commonConfigProvider = commonConfigProvider;
        this.permissionProvider = permissionProvider;
        this.enqueuePerformerProvider = enqueuePerformerProvider;
    }

    public static ExperimentsUpdaterFactory of(
            BrickProvider<ExperimentsHolder> storageProvider,
            BrickProvider<Clock> commonConfigProvider,
            BrickProvider<PermissionManager> permissionProvider,
            BrickProvider<UpdateEnqueuePerformer> enqueuePerformerProvider) {
        return new ExperimentsUpdaterFactory(storageProvider, commonConfigProvider, permissionProvider, enqueuePerformerProvider);
    }

    public static ExperimentsUpdater create(ExperimentsHolder storage, Clock clock, PermissionManager permissionManager, UpdateEnqueuePerformer enqueuePerformer) {
        return new ExperimentsUpdater(storage, clock, permissionManager, enqueuePerformer);
    }

    @Override
    public ExperimentsUpdater get() {
        // Each call resolves all four providers in order and builds a new updater. A provider that
        // throws stops the build before ExperimentsUpdater is constructed.
        return create(
                storageProvider.get(),
                commonConfigProvider.get(),
                permissionProvider.get(),
                enqueuePerformerProvider.get()
        );
    }
}
