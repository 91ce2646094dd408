/*
 * Wires GetAllUserInfoUseCase for Dagger from seven providers: dispatchers, the user info request,
 * bootstrap accounts, the flag repository, the master token rotation use case and two mappers, one
 * for environment data and one for user info. The constructor and create only retain the
 * providers. get() resolves all seven in field order and passes them through newInstance, so every
 * call returns a freshly constructed use case holding whatever instances the providers hand out at
 * that moment.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetUserInfoRequest;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.network.mappers.UserInfoDataMapper;
import com.yandex.passport.internal.rotation.MasterTokenRotationUseCase;


public final class GetAllUserInfoUseCaseFactory implements Factory<GetAllUserInfoUseCase> {

    private final Provider<CoroutineDispatchers> dispatcherProvider;
    private final Provider<GetUserInfoRequest> requestProvider;
    private final Provider<BootstrapAccountsProvider> accountsProvider;
    private final Provider<FlagRepository> flagRepositoryProvider;
    private final Provider<MasterTokenRotationUseCase> rotationUseCaseProvider;
    /**
     * Two mapper providers sit side by side with different types, EnvironmentDataMapper then
     * UserInfoDataMapper; their order in every argument list must stay the same.
     */
    private final Provider<EnvironmentDataMapper> mapperProvider;
    private final Provider<UserInfoDataMapper> userInfoMapperProvider;


    public GetAllUserInfoUseCaseFactory(Provider<CoroutineDispatchers> dispatcherProvider,
                                        Provider<GetUserInfoRequest> requestProvider,
                                        Provider<BootstrapAccountsProvider> accountsProvider,
                                        Provider<FlagRepository> flagRepositoryProvider,
                                        Provider<MasterTokenRotationUseCase> rotationUseCaseProvider,
                                        Provider<EnvironmentDataMapper> mapperProvider,
                                        Provider<UserInfoDataMapper> userInfoMapperProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.requestProvider = requestProvider;
        this.accountsProvider = accountsProvider;
        this.flagRepositoryProvider = flagRepositoryProvider;
        this.rotationUseCaseProvider = rotationUseCaseProvider;
        this.mapperProvider = mapperProvider;
        this.userInfoMapperProvider = userInfoMapperProvider;
    }

    /**
     * Static equivalent of the constructor; it performs no validation, so null providers are
     * accepted here and fail only in get().
     */
    public static GetAllUserInfoUseCaseFactory create(Provider<CoroutineDispatchers> dispatcherProvider,
                                                      Provider<GetUserInfoRequest> requestProvider,
                                                      Provider<BootstrapAccountsProvider> accountsProvider,
                                                      Provider<FlagRepository> flagRepositoryProvider,
                                                      Provider<MasterTokenRotationUseCase> rotationUseCaseProvider,
                                                      Provider<EnvironmentDataMapper> mapperProvider,
                                                      Provider<UserInfoDataMapper> userInfoMapperProvider) {
        return new GetAllUserInfoUseCaseFactory(dispatcherProvider,
                requestProvider,
                accountsProvider,
                flagRepositoryProvider,
                rotationUseCaseProvider,
                mapperProvider,
                userInfoMapperProvider);
    }

    /**
     * Accepts resolved instances despite the Provider parameter names, letting callers that
     * already hold the dependencies skip providers entirely.
     */
    public static GetAllUserInfoUseCase newInstance(CoroutineDispatchers dispatcherProvider,
                                                    GetUserInfoRequest requestProvider,
                                                    BootstrapAccountsProvider accountsProvider,
                                                    FlagRepository flagRepositoryProvider,
                                                    MasterTokenRotationUseCase rotationUseCaseProvider,
                                                    EnvironmentDataMapper mapperProvider,
                                                    UserInfoDataMapper userInfoMapperProvider) {
        // Positions must match the GetAllUserInfoUseCase constructor; since all seven types
        // differ, a misordered argument is a compile error, not a silent swap.
        return new GetAllUserInfoUseCase(dispatcherProvider,
                requestProvider,
                accountsProvider,
                flagRepositoryProvider,
                rotationUseCaseProvider,
                mapperProvider,
                userInfoMapperProvider);
    }

    @Override
    public GetAllUserInfoUseCase get() {
        // Evaluation is left to right: for example, if flagRepositoryProvider.get() throws, the
        // rotation provider and both mapper providers are never called and no use case is
        // returned.
        return newInstance(dispatcherProvider.get(),
                requestProvider.get(),
                accountsProvider.get(),
                flagRepositoryProvider.get(),
                rotationUseCaseProvider.get(),
                mapperProvider.get(),
                userInfoMapperProvider.get());
    }
}
