/*
 * Dagger-style factory for ContactsStorage, which receives the MessagingDatabase directly and the
 * ContactChangedObserver only as a lazy handle; get builds a new storage on every call.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.messaging.core.db.MessagingDatabase;
import com.yandex.messaging.internal.storage.contacts.ContactsStorage;

public final class ContactsStorageFactory implements Factory<ContactsStorage> {
    private final Provider<ContactChangedObserver> holderProvider;
    private final Provider<MessagingDatabase> databaseProvider;

    private ContactsStorageFactory(Provider<ContactChangedObserver> holderProvider, Provider<MessagingDatabase> databaseProvider) {
        this.holderProvider = holderProvider;
        this.databaseProvider = databaseProvider;
    }

    public static ContactsStorageFactory create(Provider<ContactChangedObserver> holderProvider, Provider<MessagingDatabase> databaseProvider) {
        return new ContactsStorageFactory(holderProvider, databaseProvider);
    }

    /**
     * Lets callers that already hold a Lazy and a database bypass the providers.
     */
    public static ContactsStorage newInstance(dagger.Lazy<ContactChangedObserver> holder, MessagingDatabase database) {
        return new ContactsStorage(holder, database);
    }

    @Override
    public ContactsStorage get() {
        // DoubleCheck.lazy defers asking holderProvider until the storage first reads the Lazy and
        // then keeps returning that same observer. The database, in contrast, is fetched right
        // now.
        return newInstance(dagger.internal.DoubleCheck.lazy(this.holderProvider), this.databaseProvider.get());
    }
}
