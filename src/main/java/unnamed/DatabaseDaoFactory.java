/*
 * Factory that obtains the MessagingDao from a ChatRepositoryModule, reading the MessagingDatabase
 * from its provider on every get call.
 */
package unnamed;

public final class DatabaseDaoFactory implements InstanceFactory<MessagingDao> {
  /**
   * The module instance itself is held, not a provider, so the same module serves every call.
   */
  private final ChatRepositoryModule component;

  private final Provider2<com.yandex.messaging.core.db.MessagingDatabase> databaseProvider;

  private DatabaseDaoFactory(ChatRepositoryModule component,
      Provider2<com.yandex.messaging.core.db.MessagingDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MessagingDao get() {
    return provideDao(component, databaseProvider.get());
  }

  public static DatabaseDaoFactory create(ChatRepositoryModule component,
      Provider2<com.yandex.messaging.core.db.MessagingDatabase> databaseProvider) {
    return new DatabaseDaoFactory(component, databaseProvider);
  }

  public static MessagingDao provideDao(ChatRepositoryModule component,
      com.yandex.messaging.core.db.MessagingDatabase database) {
    // The module's result is passed through ProvisionChecks.requireProvided before it is returned.
    return ProvisionChecks.requireProvided(component.provideMessagingDao(database));
  }
}
