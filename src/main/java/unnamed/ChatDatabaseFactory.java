package unnamed;

import com.yandex.messaging.core.db.MessagingDatabase;

/**
 * Produces a RestrictionsBlacklistStore, delegating construction to the module with a database
 * from the provider.
 */
public final class ChatDatabaseFactory implements AuthToken<RestrictionsBlacklistStore> {
    private final ChatRepositoryModule module;

    private final InstanceProvider<MessagingDatabase> databaseProvider;

    private ChatDatabaseFactory(ChatRepositoryModule chatRepositoryModule, InstanceProvider<MessagingDatabase> provider) {
        this.module = chatRepositoryModule;
        this.databaseProvider = provider;
    }

    public static ChatDatabaseFactory create(ChatRepositoryModule chatRepositoryModule, InstanceProvider<MessagingDatabase> provider) {
        return new ChatDatabaseFactory(chatRepositoryModule, provider);
    }

    /**
     * Static so the store can be built from an explicit database without a factory; the module's
     * result passes through Providers.checkNotNull.
     */
    public static RestrictionsBlacklistStore provideRepository(ChatRepositoryModule chatRepositoryModule, MessagingDatabase database) {
        return Providers.checkNotNull(chatRepositoryModule.createBlacklistStore(database));
    }

    @Override
    public RestrictionsBlacklistStore get() {
        // Each call fetches the database again and calls the module again; no store is kept here.
        return provideRepository(this.module, this.databaseProvider.get());
    }
}
