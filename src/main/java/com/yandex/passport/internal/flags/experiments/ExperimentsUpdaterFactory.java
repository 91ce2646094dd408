/*
 * Builds ExperimentsUpdater from the ExperimentsHolder, a Clock, a PermissionManager and an
 * UpdateEnqueuePerformer, a type nested in ExperimentsUpdater. get() resolves the four providers
 * in that order and passes them to create, which calls the updater constructor by position. A
 * factory for the nested performer type appears in UpdateEnqueuePerformerFactory.
 */
package com.yandex.passport.internal.flags.experiments;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.Clock;
import com.yandex.passport.common.permission.PermissionManager;
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater.UpdateEnqueuePerformer;


public final class ExperimentsUpdaterFactory implements Factory<ExperimentsUpdater> {
    private final Provider<ExperimentsHolder> storageProvider;
    /**
     * Supplies the Clock passed second, which create receives as clock.
     */
    private final Provider<Clock> commonConfigProvider;
    private final Provider<PermissionManager> permissionProvider;
    /**
     * Provider for the nested ExperimentsUpdater.UpdateEnqueuePerformer, imported by its nested
     * name. Its value is the last constructor argument.
     */
    private final Provider<UpdateEnqueuePerformer> enqueuePerformerProvider;

    public ExperimentsUpdaterFactory(
            Provider<ExperimentsHolder> storageProvider,
            Provider<Clock> commonConfigProvider,
            Provider<PermissionManager> permissionProvider,
            Provider<UpdateEnqueuePerformer> enqueuePerformerProvider) {
        this.storageProvider = storageProvider;
        this.commonConfigProvider = commonConfigProvider;
        this.permissionProvider = permissionProvider;
        this.enqueuePerformerProvider = enqueuePerformerProvider;
    }

    public static ExperimentsUpdaterFactory of(
            Provider<ExperimentsHolder> storageProvider,
            Provider<Clock> commonConfigProvider,
            Provider<PermissionManager> permissionProvider,
            Provider<UpdateEnqueuePerformer> enqueuePerformerProvider) {
        return new ExperimentsUpdaterFactory(storageProvider, commonConfigProvider, permissionProvider, enqueuePerformerProvider);
    }

    public static ExperimentsUpdater create(ExperimentsHolder storage, Clock clock, PermissionManager permissionManager, UpdateEnqueuePerformer enqueuePerformer) {
        return new ExperimentsUpdater(storage, clock, permissionManager, enqueuePerformer);
    }

    @Override
    public ExperimentsUpdater get() {
        // Each call builds a new updater from the values the four providers return right now,
        // asked left to right. This factory caches nothing between calls.
        return create(
                storageProvider.get(),
                commonConfigProvider.get(),
                permissionProvider.get(),
                enqueuePerformerProvider.get()
        );
    }
}
