package com.yandex.passport.internal.core.tokens;

import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.database.DatabaseHelper;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces a new TokenDroppingFacade on each get(). The interactor comes from its own provider, so
 * the facade shares it only if that provider returns a shared instance.
 */
public final class TokenProviderFactory implements AuthToken<TokenDroppingFacade> {
    private final BrickProvider<DatabaseHelper> dbHelperProvider;
    private final BrickProvider<BootstrapAccountsProvider> accountsProvider;
    private final BrickProvider<ClientTokenDroppingInteractor> tokenActionsProvider;

    public TokenProviderFactory(
            BrickProvider<DatabaseHelper> dbHelperProvider,
            BrickProvider<BootstrapAccountsProvider> accountsProvider,
            BrickProvider<ClientTokenDroppingInteractor> tokenActionsProvider) {
        this.dbHelperProvider = dbHelperProvider;
        this.accountsProvider = accountsProvider;
        this.tokenActionsProvider = tokenActionsProvider;
    }

    public static TokenProviderFactory create(
            BrickProvider<DatabaseHelper> dbHelperProvider,
            BrickProvider<BootstrapAccountsProvider> accountsProvider,
            BrickProvider<ClientTokenDroppingInteractor> tokenActionsProvider) {
        return new TokenProviderFactory(dbHelperProvider, accountsProvider, tokenActionsProvider);
    }

    /**
     * Constructor order is helper, accounts, interactor, and get() passes them in that order.
     */
    public static TokenDroppingFacade newInstance(
            DatabaseHelper dbHelper,
            BootstrapAccountsProvider accounts,
            ClientTokenDroppingInteractor tokenActions) {
        return new TokenDroppingFacade(dbHelper, accounts, tokenActions);
    }

    @Override
    public TokenDroppingFacade get() {
        return newInstance(
                dbHelperProvider.get(),
                accountsProvider.get(),
                tokenActionsProvider.get());
    }
}
