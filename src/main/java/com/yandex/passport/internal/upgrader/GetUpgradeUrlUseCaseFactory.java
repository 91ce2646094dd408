package com.yandex.passport.internal.upgrader;

import com.yandex.passport.data.network.CompleteStatusRequest;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Builds a new GetUpgradeUrlUseCase on every get(), with no caching.
 */
public final class GetUpgradeUrlUseCaseFactory implements do1<GetUpgradeUrlUseCase> {

    private final KQ3<BootstrapAccountsProvider> accountsProvider;
    private final KQ3<CompleteStatusRequest> completeStatusRequestProvider;
    private final KQ3<EnvironmentDataMapper> mapperProvider;
    private final KQ3<ContextUtils> contextUtilsProvider;

    /**
     * The mapper comes before context utils here, unlike GetUpgradeStatusUseCaseFactory. Keep this
     * order in create and newInstance too.
     */
    public GetUpgradeUrlUseCaseFactory(KQ3<BootstrapAccountsProvider> accountsProvider,
                                       KQ3<CompleteStatusRequest> completeStatusRequestProvider,
                                       KQ3<EnvironmentDataMapper> mapperProvider,
                                       KQ3<ContextUtils> contextUtilsProvider) {
        this.accountsProvider = accountsProvider;
        this.completeStatusRequestProvider = completeStatusRequestProvider;
        this.mapperProvider = mapperProvider;
        this.contextUtilsProvider = contextUtilsProvider;
    }

    public static GetUpgradeUrlUseCaseFactory create(KQ3<BootstrapAccountsProvider> accountsProvider,
                                                     KQ3<CompleteStatusRequest> completeStatusRequestProvider,
                                                     KQ3<EnvironmentDataMapper> mapperProvider,
                                                     KQ3<ContextUtils> contextUtilsProvider) {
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
