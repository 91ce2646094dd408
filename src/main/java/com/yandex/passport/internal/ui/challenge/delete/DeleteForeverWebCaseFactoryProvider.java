package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces DeleteForeverWebCaseFactory, the type that DeleteForeverModelFactory takes through its
 * webCaseFactory provider.
 */
public final class DeleteForeverWebCaseFactoryProvider implements AuthToken<DeleteForeverWebCaseFactory> {

    private final BrickProvider<GetAuthorizationUrlUseCase> authUrlUseCase;

    private final BrickProvider<BaseUrlDispatcher> network;

    private final BrickProvider<CommonBackendQuery> backendQuery;

    private final BrickProvider<UiLanguageProvider> lang;

    private final BrickProvider<PassportProperties> properties;

    public DeleteForeverWebCaseFactoryProvider(BrickProvider<GetAuthorizationUrlUseCase> authUrlUseCase, BrickProvider<BaseUrlDispatcher> network, BrickProvider<CommonBackendQuery> backendQuery, BrickProvider<UiLanguageProvider> lang, BrickProvider<PassportProperties> properties) {
        this.authUrlUseCase = authUrlUseCase;
        this.network = network;
        this.backendQuery = backendQuery;
        this.lang = lang;
        this.properties = properties;
    }

    public static DeleteForeverWebCaseFactoryProvider create(BrickProvider<GetAuthorizationUrlUseCase> authUrlUseCase, BrickProvider<BaseUrlDispatcher> network, BrickProvider<CommonBackendQuery> backendQuery, BrickProvider<UiLanguageProvider> lang, BrickProvider<PassportProperties> properties) {
        return new DeleteForeverWebCaseFactoryProvider(authUrlUseCase, network, backendQuery, lang, properties);
    }

    /**
     * Arguments match the DeleteForeverWebCaseFactory constructor in order. The parameter named
     * network carries a BaseUrlDispatcher.
     */
    public static DeleteForeverWebCaseFactory provideWebCaseFactory(GetAuthorizationUrlUseCase authUrlUseCase, BaseUrlDispatcher network, CommonBackendQuery backendQuery, UiLanguageProvider lang, PassportProperties properties) {
        return new DeleteForeverWebCaseFactory(authUrlUseCase, network, backendQuery, lang, properties);
    }

    /**
     * Each call resolves all five providers and creates a new DeleteForeverWebCaseFactory, and
     * none is kept.
     */
    @Override
    public DeleteForeverWebCaseFactory get() {
        return provideWebCaseFactory(authUrlUseCase.get(), network.get(), backendQuery.get(), lang.get(), properties.get());
    }
}
