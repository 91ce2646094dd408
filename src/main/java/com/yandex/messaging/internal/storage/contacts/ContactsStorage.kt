/*
 * Merges the phone-linked record and the device contact found for one phone id into a single
 * ContactInfo. It resolves a name from that merged record off the caller's context. It also passes
 * sets of changed phone ids to an observer that is fetched lazily.
 */
package com.yandex.messaging.internal.storage.contacts

import com.yandex.messaging.core.db.MessagingDatabase
import kotlinx.coroutines.withContext
import unnamed.ConfigDefaults
import unnamed.ContactChangedObserver
import unnamed.ContactInfo
import unnamed.LazyProvider

class ContactsStorage(
    private val contactChangedObserver: LazyProvider<ContactChangedObserver>,
    appDatabase: MessagingDatabase
) {
    private val contactDao = appDatabase.contactDao
    private val phoneDao = appDatabase.mediaDao

    /**
     * Each source fills only its own ContactInfo fields, and a missing source leaves them null. A
     * device contact alone still yields a result, while a phone record alone yields one only if it
     * is not marked deleted.
     */
    fun findContact(phoneId: String): ContactInfo? {
        val opponentPhone = phoneDao.findContact(phoneId)
        val deviceContact = contactDao.getByPhoneId(phoneId)

        // A deleted entry without a device contact counts as no contact at all
        if (opponentPhone?.deleted == true && deviceContact == null) {
            return null
        }

        if (opponentPhone == null && deviceContact == null) {
            return null
        }

        return ContactInfo(opponentPhone?.userId, phoneId, opponentPhone?.contactName, deviceContact?.contactName,
            deviceContact?.lastContactedTime,
            deviceContact?.userId,
            deviceContact?.displayName)
    }

    /**
     * Runs the lookup on ConfigDefaults.alternateStyle and yields null whenever findContact finds
     * nothing.
     */
    suspend fun getContactName(phoneId: String): String? = withContext(ConfigDefaults.alternateStyle) {
        return@withContext findContact(phoneId)?.resolveName()
    }

    fun notifyContactsChanged(phoneIds: Set<String>) {
        // An empty set returns before the lazy observer is fetched.
        if (phoneIds.isEmpty()) {
            return
        }
        contactChangedObserver.get().onContactsChanged(phoneIds)
    }

    companion object
}
