/*
 * Builds GetChildishUidsUseCase objects for Dagger from a dispatchers provider and a
 * DatabaseHelper provider; get() resolves both and returns a new use case each time.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.DatabaseHelper;


public final class DatabaseUseCaseFactory implements Factory<GetChildishUidsUseCase> {

    private final Provider<CoroutineDispatchers> dispatcherProvider;
    /**
     * Supplies the DatabaseHelper passed as the use case's second argument; it is asked again on
     * every get() call.
     */
    private final Provider<DatabaseHelper> databaseHelperProvider;

    public DatabaseUseCaseFactory(Provider<CoroutineDispatchers> dispatcherProvider,
                                  Provider<DatabaseHelper> databaseHelperProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.databaseHelperProvider = databaseHelperProvider;
    }

    public static DatabaseUseCaseFactory create(Provider<CoroutineDispatchers> dispatcherProvider,
                                                Provider<DatabaseHelper> databaseHelperProvider) {
        return new DatabaseUseCaseFactory(dispatcherProvider, databaseHelperProvider);
    }

    public static GetChildishUidsUseCase newInstance(CoroutineDispatchers dispatcherProvider, DatabaseHelper databaseHelperProvider) {
        return new GetChildishUidsUseCase(dispatcherProvider, databaseHelperProvider);
    }

    @Override
    public GetChildishUidsUseCase get() {
        // If the dispatchers provider throws, the DatabaseHelper provider is never called.
        return newInstance(dispatcherProvider.get(), databaseHelperProvider.get());
    }
}
