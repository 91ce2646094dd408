/*
 * Builds EmployeeController from seven providers. create only stores them. get resolves every
 * provider on each call and hands the values to newInstance, which forwards them to the
 * EmployeeController constructor in the same order. Because nothing is cached here, each get
 * yields a new controller.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.core.db.MessagingDatabase;
import com.yandex.messaging.data.SdkPreferenceStore;
import com.yandex.messaging.domain.personal.organization.employee.EmployeeController;
import com.yandex.messaging.internal.authorized.UserDataLoader;
import com.yandex.messaging.internal.storage.ChatStorageNotifier;

/**
 * Produces a new EmployeeController on every get; sharing of the injected parts depends on how
 * each provider is scoped.
 */
public final class EmployeeControllerFactory implements Factory<EmployeeController> {
    private final Provider<ChatStorageNotifier> storageProvider;
    private final Provider<MessengerEnvironment> environmentProvider;
    private final Provider<SdkPreferenceStore> preferenceStoreProvider;
    private final Provider<ExperimentConfig> experimentConfigProvider;
    private final Provider<UserDataLoader> authorizedProvider;
    private final Provider<UserContactInfoController> organizationStoreProvider;
    private final Provider<MessagingDatabase> databaseProvider;

    /**
     * Private so that instances come only through create.
     */
    private EmployeeControllerFactory(
            Provider<ChatStorageNotifier> storageProvider,
            Provider<MessengerEnvironment> environmentProvider,
            Provider<SdkPreferenceStore> preferenceStoreProvider,
            Provider<ExperimentConfig> experimentConfigProvider,
            Provider<UserDataLoader> authorizedProvider,
            Provider<UserContactInfoController> organizationStoreProvider,
            Provider<MessagingDatabase> databaseProvider) {
        this.storageProvider = storageProvider;
        this.environmentProvider = environmentProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.experimentConfigProvider = experimentConfigProvider;
        this.authorizedProvider = authorizedProvider;
        this.organizationStoreProvider = organizationStoreProvider;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Stores the providers without invoking any of them.
     */
    public static EmployeeControllerFactory create(
            Provider<ChatStorageNotifier> storageProvider,
            Provider<MessengerEnvironment> environmentProvider,
            Provider<SdkPreferenceStore> preferenceStoreProvider,
            Provider<ExperimentConfig> experimentConfigProvider,
            Provider<UserDataLoader> authorizedProvider,
            Provider<UserContactInfoController> organizationStoreProvider,
            Provider<MessagingDatabase> databaseProvider) {
        return new EmployeeControllerFactory(
                storageProvider,
                environmentProvider,
                preferenceStoreProvider,
                experimentConfigProvider,
                authorizedProvider,
                organizationStoreProvider,
                databaseProvider);
    }

    /**
     * Here storageProvider is a resolved ChatStorageNotifier, not a Provider; callers holding
     * values can build a controller directly.
     */
    public static EmployeeController newInstance(
            ChatStorageNotifier storageProvider,
            MessengerEnvironment environment,
            SdkPreferenceStore preferenceStore,
            ExperimentConfig experimentConfig,
            UserDataLoader authorized,
            UserContactInfoController organizationStore,
            MessagingDatabase database) {
        return new EmployeeController(storageProvider, environment, preferenceStore, experimentConfig, authorized, organizationStore, database);
    }

    @Override
    public EmployeeController get() {
        // Resolution order follows the argument list, so a provider that throws stops the build
        // before later providers are called.
        return newInstance(
                storageProvider.get(),
                environmentProvider.get(),
                preferenceStoreProvider.get(),
                experimentConfigProvider.get(),
                authorizedProvider.get(),
                organizationStoreProvider.get(),
                databaseProvider.get());
    }
}
