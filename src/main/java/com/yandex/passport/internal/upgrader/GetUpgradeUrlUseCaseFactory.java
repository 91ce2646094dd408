package com.yandex.passport.internal.upgrader;

import com.yandex.passport.data.network.CompleteStatusRequest;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import dagger.internal.Factory;

/**
 * Builds a new GetUpgradeUrlUseCase on every get(), with no caching.
 */
public final class GetUpgradeUrlUseCaseFactory implements Factory<GetUpgradeUrlUseCase> {

    private final Factory<BootstrapAccountsProvider> accountsProvider;
    private final Factory<CompleteStatusRequest> completeStatusRequestProvider;
    private final Factory<EnvironmentDataMapper> mapperProvider;
    private final Factory<ContextUtils> contextUtilsProvider;

    /**
     * The mapper comes before context utils here, unlike GetUpgradeStatusUseCaseFactory. Keep this
     * order in create and newInstance too.
     */
    public GetUpgradeUrlUseCaseFactory(Factory<BootstrapAccountsProvider> accountsProvider,
                                       Factory<CompleteStatusRequest> completeStatusRequestProvider,
                                       Factory<EnvironmentDataMapper> mapperProvider,
                                       Factory<ContextUtils> contextUtilsProvider) {
        this.accountsProvider = accountsProvider;
        this.completeStatusRequestProvider = completeStatusRequestProvider;
        this.mapperProvider = mapperProvider;
        this.contextUtilsProvider = contextUtilsProvider;
    }

    public static GetUpgradeUrlUseCaseFactory create(Factory<BootstrapAccountsProvider> accountsProvider,
                                                     Factory<CompleteStatusRequest> completeStatusRequestProvider,
                                                     Factory<EnvironmentDataMapper> mapperProvider,
                                                     Factory<ContextUtils> contextUtilsProvider) {
        return new GetUpgradeUrlUseCaseFactory(accountsProvider,
                completeStatusRequestProvider,
                mapperProvider,
                contextUtilsProvider);
    }

    /**
     * Parameters are plain instances, passed straight to the use case constructor in the same
     * order.
     */
    public static GetUpgradeUrlUseCase newInstance(BootstrapAccountsProvider accountsProvider,
                                                   CompleteStatusRequest completeStatusRequestProvider,
                                                   EnvironmentDataMapper mapperProvider,
                                                   ContextUtils contextUtilsProvider) {
        return new GetUpgradeUrlUseCase(accountsProvider,
                completeStatusRequestProvider,
                mapperProvider,
                contextUtilsProvider);
    }

    /**
     * Resolves all four providers afresh on every call.
     */
    @Override
    public GetUpgradeUrlUseCase get() {
        return newInstance(accountsProvider.get(),
                completeStatusRequestProvider.get(),
                mapperProvider.get(),
                contextUtilsProvider.get());
    }
}
