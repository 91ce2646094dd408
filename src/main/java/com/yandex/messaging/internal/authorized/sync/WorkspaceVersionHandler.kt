package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.auth.RegistrationController
import kotlinx.coroutines.launch
import unnamed.MentionsRepository

class WorkspaceVersionHandler(
    private val database: MessagingDatabase,
    private val registrationController: RegistrationController,
    private val profileMainCoroutineScope: MentionsRepository
) {

    /**
     * The first version seen is stored. A later mismatch resets registration asynchronously and
     * returns false before that reset completes.
     */
    fun handle(version: Int): Boolean {
        val dbVersion = database.getInviteDao().readVersion()
        if (dbVersion == null) {
            database.getInviteDao().saveVersion(version)
        } else if (dbVersion != version) {
            profileMainCoroutineScope.launch {
                registrationController.reset()
            }
            return false
        }
        return true
    }
}
