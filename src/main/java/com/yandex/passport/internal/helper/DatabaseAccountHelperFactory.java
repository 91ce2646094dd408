/*
 * Produces AccountLastActionHelper from a DatabaseHelper and a Clock. get() reads both providers,
 * database first, and passes them to create, which builds a new helper on each call. of() and the
 * constructor only store the providers, so no DatabaseHelper is obtained when the factory is made.
 */
package com.yandex.passport.internal.helper;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.Clock;
import com.yandex.passport.internal.database.DatabaseHelper;


public final class DatabaseAccountHelperFactory implements Factory<AccountLastActionHelper> {
    private final Provider<DatabaseHelper> databaseProvider;
    private final Provider<Clock> commonConfigProvider;
    public DatabaseAccountHelperFactory(Provider<DatabaseHelper> databaseProvider, Provider<Clock> commonConfigProvider) {
        this.databaseProvider = databaseProvider;
        this.commonConfigProvider = commonConfigProvider;
    }

    public static DatabaseAccountHelperFactory of(
            Provider<DatabaseHelper> databaseProvider, Provider<Clock> commonConfigProvider) {
        return new DatabaseAccountHelperFactory(databaseProvider, commonConfigProvider);
    }

    public static AccountLastActionHelper create(
            DatabaseHelper databaseHelper, Clock clock) {
        return new AccountLastActionHelper(databaseHelper, clock);
    }

    @Override
    public AccountLastActionHelper get() {
        return create(databaseProvider.get(), commonConfigProvider.get());
    }
}
