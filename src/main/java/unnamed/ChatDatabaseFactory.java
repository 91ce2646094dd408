/*
 * Builds a RestrictionsBlacklistStore for dependency injection. get() pulls a MessagingDatabase
 * from the injected provider and passes it, with the held module, to the static provideRepository.
 * That method asks the module to create the store and rejects a null result. Each get() call asks
 * the module again instead of caching.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.yandex.messaging.core.db.MessagingDatabase;

public final class ChatDatabaseFactory implements Factory<RestrictionsBlacklistStore> {
    private final ChatRepositoryModule module;

    private final Provider<MessagingDatabase> databaseProvider;

    private ChatDatabaseFactory(ChatRepositoryModule chatRepositoryModule, Provider<MessagingDatabase> provider) {
        this.module = chatRepositoryModule;
        this.databaseProvider = provider;
    }

    public static ChatDatabaseFactory create(ChatRepositoryModule chatRepositoryModule, Provider<MessagingDatabase> provider) {
        return new ChatDatabaseFactory(chatRepositoryModule, provider);
    }

    /**
     * Static so the store can be built from an explicit database without a factory; the module's
     * result passes through Preconditions.checkNotNull.
     */
    public static RestrictionsBlacklistStore provideRepository(ChatRepositoryModule chatRepositoryModule, MessagingDatabase database) {
        return Preconditions.checkNotNull(chatRepositoryModule.createBlacklistStore(database));
    }

    @Override
    public RestrictionsBlacklistStore get() {
        // The database provider is read on every call, so the provider's own scoping decides
        // whether the same database is reused.
        return provideRepository(this.module, this.databaseProvider.get());
    }
}
