package messaging

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.profile.DatabaseCacheStorage
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ContactCursor
import unnamed.ContactDao_Impl
import unnamed.ContactEntity
import unnamed.ContactsRepository_Impl
import unnamed.UserInfoDao_Impl

/**
 * The contact lists the user pickers read (DatabaseCacheStorage over the generated contacts DAO on SQLite): the
 * personal list leaves out the organizations' users, an organization's lists its users, both ordered by the name
 * the address book gives, else the user's own; a search keeps the names holding the query; a contact stored again
 * keeps its first binding.
 */
@RunWith(RobolectricTestRunner::class)
class ContactStorageTest {

    private val room = openRoom(ContactDao_Impl.TABLES + ContactsRepository_Impl.TABLE + UserInfoDao_Impl.TABLE)
    private val contacts = ContactsRepository_Impl(room)

    private val storage = DatabaseCacheStorage(Proxy.newProxyInstance(
        MessagingDatabase::class.java.classLoader, arrayOf(MessagingDatabase::class.java)
    ) { _, method, _ ->
        if (method.name == "getContactsRepository") contacts else throw UnsupportedOperationException(method.name)
    } as MessagingDatabase)

    private fun sql(statement: String) = room.openHelper.writableDatabase.execSQL(statement)

    private fun ContactCursor.guids() = use { buildList { while (it.moveToNext()) add(it.guid) } }

    @Test
    fun personalAndOrganizationListsSplitByTheOrganizationsUsers() {
        sql("INSERT INTO users (user_guid, display_name) VALUES ('u1', 'Zoe'), ('u2', 'Bob'), ('u3', 'Carl'), ('u4', 'Dan')")
        contacts.insert(ContactEntity("u1", 1, "k1", "Anna"))
        contacts.insert(ContactEntity("u2"))
        contacts.insert(ContactEntity("u3", 3, "k3", null))
        assertEquals(-1L, contacts.insertContact(ContactEntity.NewContact("u1", 9, "k9", "Other")))
        sql("INSERT INTO organization_users (user_id, organization_id) VALUES ('u3', 7), ('u4', 7)")

        assertEquals(listOf("u1", "u2"), storage.personalContacts().guids())
        assertEquals(listOf("u3", "u4"), storage.orgContacts(7).guids())
        assertEquals(listOf("u1", "u2", "u3"), storage.allContacts().guids())
        assertEquals(listOf("u2"), storage.personalContactsSearch("bo").guids())
        assertEquals(listOf("u4"), storage.orgContactsSearch(7, "an").guids())
        assertEquals("Anna", contacts.findShownName("u1"))
        assertEquals("Bob", contacts.getUserNameOrEmpty("u2"))
    }
}
