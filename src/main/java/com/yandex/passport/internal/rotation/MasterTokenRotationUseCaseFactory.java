/*
 * Supplies MasterTokenRotationUseCase to a Dagger graph. create stores six providers, and each
 * get() asks every provider for a value and hands the results to newInstance, which calls the
 * constructor. newInstance can also be called directly with ready-made dependencies, skipping the
 * providers. The six parameters appear in the same order in the constructor, create, newInstance
 * and get, and that order must match the MasterTokenRotationUseCase constructor.
 */
package com.yandex.passport.internal.rotation;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.report.reporters.MasterTokenReporter;
import com.yandex.passport.internal.usecase.GetMasterTokenByMasterTokenUseCase;
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase;


public final class MasterTokenRotationUseCaseFactory implements Factory<MasterTokenRotationUseCase> {
    /**
     * The providers are kept rather than their values, so no dependency is resolved until get()
     * runs, and every get() queries each provider again.
     */
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<GetMasterTokenByMasterTokenUseCase> getMasterTokenUseCaseProvider;
    private final Provider<RevokeMasterTokenUseCase> revokeMasterTokenUseCaseProvider;
    private final Provider<MasterTokenReporter> reporterProvider;
    /**
     * QuarantineMasterTokenStorage is the type that QuarantineMasterTokenStorageFactory builds.
     */
    private final Provider<QuarantineMasterTokenStorage> quarantineStorageProvider;
    private final Provider<MasterCredentialsProvider> credentialsProviderProvider;

    public MasterTokenRotationUseCaseFactory(Provider<CoroutineDispatchers> dispatchersProvider, Provider<GetMasterTokenByMasterTokenUseCase> getMasterTokenUseCaseProvider, Provider<RevokeMasterTokenUseCase> revokeMasterTokenUseCaseProvider, Provider<MasterTokenReporter> reporterProvider, Provider<QuarantineMasterTokenStorage> quarantineStorageProvider, Provider<MasterCredentialsProvider> credentialsProviderProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.getMasterTokenUseCaseProvider = getMasterTokenUseCaseProvider;
        this.revokeMasterTokenUseCaseProvider = revokeMasterTokenUseCaseProvider;
        this.reporterProvider = reporterProvider;
        this.quarantineStorageProvider = quarantineStorageProvider;
        this.credentialsProviderProvider = credentialsProviderProvider;
    }

    public static MasterTokenRotationUseCaseFactory create(Provider<CoroutineDispatchers> dispatchersProvider, Provider<GetMasterTokenByMasterTokenUseCase> getMasterTokenUseCaseProvider, Provider<RevokeMasterTokenUseCase> revokeMasterTokenUseCaseProvider, Provider<MasterTokenReporter> reporterProvider, Provider<QuarantineMasterTokenStorage> quarantineStorageProvider, Provider<MasterCredentialsProvider> credentialsProviderProvider) {
        return new MasterTokenRotationUseCaseFactory(dispatchersProvider, getMasterTokenUseCaseProvider, revokeMasterTokenUseCaseProvider, reporterProvider, quarantineStorageProvider, credentialsProviderProvider);
    }

    /**
     * Positional: the arguments go straight to the constructor in this order, with no null checks
     * here.
     */
    public static MasterTokenRotationUseCase newInstance(CoroutineDispatchers dispatchers, GetMasterTokenByMasterTokenUseCase getMasterTokenUseCase, RevokeMasterTokenUseCase revokeMasterTokenUseCase, MasterTokenReporter reporter, QuarantineMasterTokenStorage quarantineStorage, MasterCredentialsProvider credentialsProvider) {
        return new MasterTokenRotationUseCase(dispatchers, getMasterTokenUseCase, revokeMasterTokenUseCase, reporter, quarantineStorage, credentialsProvider);
    }

    @Override
    public MasterTokenRotationUseCase get() {
        // Java evaluates the arguments left to right, so the providers are queried in field order,
        // dispatchers first and credentials last. If one throws, the constructor is never reached.
        // Each call constructs a new MasterTokenRotationUseCase.
        return newInstance(dispatchersProvider.get(), getMasterTokenUseCaseProvider.get(), revokeMasterTokenUseCaseProvider.get(), reporterProvider.get(), quarantineStorageProvider.get(), credentialsProviderProvider.get());
    }
}
