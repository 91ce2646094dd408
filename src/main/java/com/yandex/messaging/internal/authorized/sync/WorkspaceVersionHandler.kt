/*
 * Checks an incoming workspace version against the stored sync offset and resets registration when
 * the two differ.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.auth.RegistrationController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WorkspaceVersionHandler(
    private val database: MessagingDatabase,
    private val registrationController: RegistrationController,
    private val profileMainCoroutineScope: CoroutineScope
) {

    /**
     * Returns true when no offset is stored, after recording versions up to the given one, or when
     * the offset matches. A mismatch, such as 3 stored against 4, launches a reset and returns
     * false.
     */
    fun handle(version: Int): Boolean {
        val dbVersion = database.syncVersionStore.getSyncOffset()
        if (dbVersion == null) {
            database.syncVersionStore.countVersionsUpTo(version)
        } else if (dbVersion != version) {
            profileMainCoroutineScope.launch {
                registrationController.reset()
            }
            return false
        }
        return true
    }
}
