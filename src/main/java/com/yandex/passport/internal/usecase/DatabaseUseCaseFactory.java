package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.DatabaseHelper;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies GetChildishUidsUseCase instances built from dispatchers and DatabaseHelper, a new one
 * per get().
 */
public final class DatabaseUseCaseFactory implements do1<GetChildishUidsUseCase> {

    private final KQ3<CoroutineDispatchers> dispatcherProvider;
    private final KQ3<DatabaseHelper> databaseHelperProvider;

    public DatabaseUseCaseFactory(KQ3<CoroutineDispatchers> dispatcherProvider,
                                  KQ3<DatabaseHelper> databaseHelperProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.databaseHelperProvider = databaseHelperProvider;
    }

    public static DatabaseUseCaseFactory create(KQ3<CoroutineDispatchers> dispatcherProvider,
                                                KQ3<DatabaseHelper> databaseHelperProvider) {
        return new DatabaseUseCaseFactory(dispatcherProvider, databaseHelperProvider);
    }

    /**
     * Both arguments are resolved instances, passed unchanged in this order.
     */
    public static GetChildishUidsUseCase newInstance(CoroutineDispatchers dispatcherProvider, DatabaseHelper databaseHelperProvider) {
        return new GetChildishUidsUseCase(dispatcherProvider, databaseHelperProvider);
    }

    /**
     * Resolves both providers on every call.
     */
    @Override
    public GetChildishUidsUseCase get() {
        return newInstance(dispatcherProvider.get(), databaseHelperProvider.get());
    }
}
