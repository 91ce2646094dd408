package unnamed;

import com.yandex.messaging.core.db.MessagingDatabase;
import com.yandex.messaging.internal.storage.contacts.ContactsStorage;

public final class ContactsStorageFactory implements do1<ContactsStorage> {
    private final JQ3<ContactsHolder> holderProvider;
    private final JQ3<MessagingDatabase> databaseProvider;

    private ContactsStorageFactory(JQ3<ContactsHolder> holderProvider, JQ3<MessagingDatabase> databaseProvider) {
        this.holderProvider = holderProvider;
        this.databaseProvider = databaseProvider;
    }

    public static ContactsStorageFactory create(JQ3<ContactsHolder> holderProvider, JQ3<MessagingDatabase> databaseProvider) {
        return new ContactsStorageFactory(holderProvider, databaseProvider);
    }

    public static ContactsStorage newInstance(Uo2<ContactsHolder> holder, MessagingDatabase database) {
        return new ContactsStorage(holder, database);
    }

    @Override
    public ContactsStorage get() {
        return newInstance(rZ0.b(this.holderProvider), this.databaseProvider.get());
    }
}
