/*
 * Builds a DeleteForeverWebCaseFactory from five inputs: an authorization-URL use case, a base URL
 * dispatcher, a common backend query, a UI language provider and passport properties. A new
 * instance is returned on each get(). The dependencies stay behind providers until get(), which
 * resolves them left to right. It then routes them through provideWebCaseFactory into the
 * constructor in the same order. DeleteForeverModelFactory takes the resulting type as one of its
 * model's inputs.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;


public final class DeleteForeverWebCaseFactoryProvider implements Factory<DeleteForeverWebCaseFactory> {

    private final Provider<GetAuthorizationUrlUseCase> authUrlUseCase;

    /**
     * BaseUrlDispatcher stored under the name network; it becomes the second constructor argument.
     */
    private final Provider<BaseUrlDispatcher> network;

    private final Provider<CommonBackendQuery> backendQuery;

    private final Provider<UiLanguageProvider> lang;

    private final Provider<PassportProperties> properties;

    public DeleteForeverWebCaseFactoryProvider(Provider<GetAuthorizationUrlUseCase> authUrlUseCase, Provider<BaseUrlDispatcher> network, Provider<CommonBackendQuery> backendQuery, Provider<UiLanguageProvider> lang, Provider<PassportProperties> properties) {
        this.authUrlUseCase = authUrlUseCase;
        this.network = network;
        this.backendQuery = backendQuery;
        this.lang = lang;
        this.properties = properties;
    }

    public static DeleteForeverWebCaseFactoryProvider create(Provider<GetAuthorizationUrlUseCase> authUrlUseCase, Provider<BaseUrlDispatcher> network, Provider<CommonBackendQuery> backendQuery, Provider<UiLanguageProvider> lang, Provider<PassportProperties> properties) {
        return new DeleteForeverWebCaseFactoryProvider(authUrlUseCase, network, backendQuery, lang, properties);
    }

    public static DeleteForeverWebCaseFactory provideWebCaseFactory(GetAuthorizationUrlUseCase authUrlUseCase, BaseUrlDispatcher network, CommonBackendQuery backendQuery, UiLanguageProvider lang, PassportProperties properties) {
        return new DeleteForeverWebCaseFactory(authUrlUseCase, network, backendQuery, lang, properties);
    }

    @Override
    public DeleteForeverWebCaseFactory get() {
        // A failure in any provider stops construction before the later providers are asked, so no
        // partial factory escapes.
        return provideWebCaseFactory(authUrlUseCase.get(), network.get(), backendQuery.get(), lang.get(), properties.get());
    }
}
