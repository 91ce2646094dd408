package unnamed

import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.storage.CacheStorage

/** The user's own data as the server sends it (UpdatePersonalDataTask): written to the cache in one transaction. */
class PersonalDataController(private val cacheStorage: CacheStorage) {

    fun update(data: PersonalUserData) = cacheStorage.doWithTransaction { updatePersonalUser(data) }
}
