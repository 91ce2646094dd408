package com.yandex.passport.internal.helper;

import com.yandex.passport.common.Clock;
import com.yandex.passport.internal.database.DatabaseHelper;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces AccountLastActionHelper from a DatabaseHelper and a Clock, both fetched only when get()
 * runs.
 */
public final class DatabaseAccountHelperFactory implements AuthToken<AccountLastActionHelper> {
    private final BrickProvider<DatabaseHelper> databaseProvider;
    /**
     * Supplies the Clock, create's second argument.
     */
    private final BrickProvider<Clock> commonConfigProvider;
    public DatabaseAccountHelperFactory(BrickProvider<DatabaseHelper> databaseProvider, BrickProvider<Clock> commonConfigProvider) {
        this.databaseProvider = databaseProvider;
        this.commonConfigProvider = commonConfigProvider;
    }

    public static DatabaseAccountHelperFactory of(
            BrickProvider<DatabaseHelper> databaseProvider, BrickProvider<Clock> commonConfigProvider) {
        return new DatabaseAccountHelperFactory(databaseProvider, commonConfigProvider);
    }

    public static AccountLastActionHelper create(
            DatabaseHelper databaseHelper, Clock clock) {
        return new AccountLastActionHelper(databaseHelper, clock);
    }

    @Override
    public AccountLastActionHelper get() {
        // A new helper on each call; no instance is cached here.
        return create(databaseProvider.get(), commonConfigProvider.get());
    }
}
