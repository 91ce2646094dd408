/*
 * Builds DatabaseCacheStorage over a proxy database whose only answer is a hand-written
 * SettingsDao. That DAO's getPersonalInfo returns the mutable profile field, and every other
 * method throws, so the test fails if the organization check reads anything else.
 * isOrganizationAvailable is checked before and after a profile listing organization 7 is set.
 */
package messaging

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.domain.statuses.CustomStatusPreset
import com.yandex.messaging.internal.storage.UserProfile
import com.yandex.messaging.profile.DatabaseCacheStorage
import java.lang.reflect.Proxy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.SettingsDao

/** The profile storage's organization rule, which the chat info use case checks each chat against. */
class DatabaseCacheStorageTest {

    /**
     * Null stands for no stored profile.
     */
    private var profile: UserProfile? = null

    private val settingsDao = object : SettingsDao() {
        override fun getPersonalInfo() = profile
        override fun getPrivacyBucket(): PrivacyBucket = throw UnsupportedOperationException()
        override fun getStatusPresets(): Array<CustomStatusPreset> = throw UnsupportedOperationException()
        override fun savePrivacy(bucket: PrivacyBucket) = throw UnsupportedOperationException()
        override fun saveIdentity(userId: String, displayName: String?) = throw UnsupportedOperationException()
        override fun getProfileVersion(): Long = throw UnsupportedOperationException()
        override fun setProfileVersion(version: Long) = throw UnsupportedOperationException()
        override fun setRevision(revision: SettingsDao.Revision, value: Long) = throw UnsupportedOperationException()
    }

    private val database = Proxy.newProxyInstance(
        MessagingDatabase::class.java.classLoader, arrayOf(MessagingDatabase::class.java)
    ) { _, method, _ ->
        if (method.name == "getSettingsDao") settingsDao else throw UnsupportedOperationException(method.name)
    } as MessagingDatabase

    @Test
    fun organizationAvailableWhenPersonalOrOneOfTheUsers() {
        val storage = DatabaseCacheStorage(database)
        // Even with no profile, id 0 is available, while 7 is not.
        assertTrue(storage.isOrganizationAvailable(0L))
        assertFalse(storage.isOrganizationAvailable(7L))

        // The profile is set after the storage was built, so the check must read it on each call.
        profile = UserProfile(
            "guid-1", 1L, null, "name", null, null, "registered", false, true, true, false,
            arrayOf(UserProfile.Organization(7L, "org", "registered", false, false, false, 0L))
        )
        assertTrue(storage.isOrganizationAvailable(7L))
        // 9 is not among the profile's organizations.
        assertFalse(storage.isOrganizationAvailable(9L))
    }
}
