/*
 * Dagger factory for TokenDroppingFacade, wired from a DatabaseHelper, a BootstrapAccountsProvider
 * and a ClientTokenDroppingInteractor. get() resolves each provider on every call and passes the
 * values through newInstance to the TokenDroppingFacade constructor, giving a new facade per call.
 */
package com.yandex.passport.internal.core.tokens;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.database.DatabaseHelper;


public final class TokenProviderFactory implements Factory<TokenDroppingFacade> {
    private final Provider<DatabaseHelper> dbHelperProvider;
    private final Provider<BootstrapAccountsProvider> accountsProvider;
    /**
     * Supplies a ClientTokenDroppingInteractor, the same type TokenActionsFactory produces. The
     * facade takes it as its third constructor argument.
     */
    private final Provider<ClientTokenDroppingInteractor> tokenActionsProvider;

    public TokenProviderFactory(
            Provider<DatabaseHelper> dbHelperProvider,
            Provider<BootstrapAccountsProvider> accountsProvider,
            Provider<ClientTokenDroppingInteractor> tokenActionsProvider) {
        this.dbHelperProvider = dbHelperProvider;
        this.accountsProvider = accountsProvider;
        this.tokenActionsProvider = tokenActionsProvider;
    }

    public static TokenProviderFactory create(
            Provider<DatabaseHelper> dbHelperProvider,
            Provider<BootstrapAccountsProvider> accountsProvider,
            Provider<ClientTokenDroppingInteractor> tokenActionsProvider) {
        return new TokenProviderFactory(dbHelperProvider, accountsProvider, tokenActionsProvider);
    }

    public static TokenDroppingFacade newInstance(
            DatabaseHelper dbHelper,
            BootstrapAccountsProvider accounts,
            ClientTokenDroppingInteractor tokenActions) {
        return new TokenDroppingFacade(dbHelper, accounts, tokenActions);
    }

    @Override
    public TokenDroppingFacade get() {
        // Because tokenActionsProvider is resolved here, building a facade also runs whatever that
        // provider does to produce an interactor.
        return newInstance(
                dbHelperProvider.get(),
                accountsProvider.get(),
                tokenActionsProvider.get());
    }
}
