package unnamed;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.core.db.MessagingDatabase;
import com.yandex.messaging.data.SdkPreferenceStore;
import com.yandex.messaging.domain.personal.organization.employee.EmployeeController;
import com.yandex.messaging.internal.authorized.AuthorizedSession;
import com.yandex.messaging.internal.storage.ChatStorageNotifier;

/**
 * Each get call builds a new EmployeeController, and every provider is resolved on each call, none
 * of them lazily.
 */
public final class EmployeeControllerFactory implements AuthToken<EmployeeController> {
    private final InstanceProvider<ChatStorageNotifier> storageProvider;
    private final InstanceProvider<MessengerEnvironment> environmentProvider;
    private final InstanceProvider<SdkPreferenceStore> preferenceStoreProvider;
    private final InstanceProvider<ExperimentConfig> experimentConfigProvider;
    private final InstanceProvider<AuthorizedSession> authorizedProvider;
    private final InstanceProvider<OrganizationStore> organizationStoreProvider;
    private final InstanceProvider<MessagingDatabase> databaseProvider;

    /**
     * Stores the providers only; none is invoked here, so construction does nothing beyond
     * assigning fields.
     */
    private EmployeeControllerFactory(
            InstanceProvider<ChatStorageNotifier> storageProvider,
            InstanceProvider<MessengerEnvironment> environmentProvider,
            InstanceProvider<SdkPreferenceStore> preferenceStoreProvider,
            InstanceProvider<ExperimentConfig> experimentConfigProvider,
            InstanceProvider<AuthorizedSession> authorizedProvider,
            InstanceProvider<OrganizationStore> organizationStoreProvider,
            InstanceProvider<MessagingDatabase> databaseProvider) {
        this.storageProvider = storageProvider;
        this.environmentProvider = environmentProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.experimentConfigProvider = experimentConfigProvider;
        this.authorizedProvider = authorizedProvider;
        this.organizationStoreProvider = organizationStoreProvider;
        this.databaseProvider = databaseProvider;
    }

    public static EmployeeControllerFactory create(
            InstanceProvider<ChatStorageNotifier> storageProvider,
            InstanceProvider<MessengerEnvironment> environmentProvider,
            InstanceProvider<SdkPreferenceStore> preferenceStoreProvider,
            InstanceProvider<ExperimentConfig> experimentConfigProvider,
            InstanceProvider<AuthorizedSession> authorizedProvider,
            InstanceProvider<OrganizationStore> organizationStoreProvider,
            InstanceProvider<MessagingDatabase> databaseProvider) {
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
     * Arguments go to the EmployeeController constructor in this same order. All seven parameter
     * types differ, so a swapped argument fails to compile rather than passing the wrong
     * dependency.
     */
    public static EmployeeController newInstance(
            ChatStorageNotifier storageProvider,
            MessengerEnvironment environment,
            SdkPreferenceStore preferenceStore,
            ExperimentConfig experimentConfig,
            AuthorizedSession authorized,
            OrganizationStore organizationStore,
            MessagingDatabase database) {
        return new EmployeeController(storageProvider, environment, preferenceStore, experimentConfig, authorized, organizationStore, database);
    }

    @Override
    public EmployeeController get() {
        // Providers are called in declaration order. A provider that throws stops the ones after
        // it from being called, and no controller is built.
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
