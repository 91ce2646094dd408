/*
 * Builds a live employee profile for one user from local database tables, the current organization
 * preference and the user's contact fields. getCurrentEmployeeFlow first asks the user loader to
 * fetch data if needed. It then recombines the current organization with the user's stored name
 * whenever either changes, re-reading the organization row and contact fields each time. The
 * result is a full profile in organization mode, a reduced profile for users not in the contacts
 * table, and null otherwise.
 */
package com.yandex.messaging.domain.personal.organization.employee

import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.internal.authorized.UserDataLoader
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeCacheChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import unnamed.DeviceUtils
import unnamed.EmployeeInfo
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.UserContactInfoController
import unnamed.isOrganizationsEnabled

class EmployeeController(
    private val cacheObserver: ChatStorageNotifier,
    private val environment: MessengerEnvironment,
    private val sdkPreferenceStore: SdkPreferenceStore,
    private val experimentConfig: ExperimentConfig,
    private val fullUserInfoResolver: UserDataLoader,
    private val userContactInfoController: UserContactInfoController,
    db: MessagingDatabase
) {
    private val employeeDao = db.contactsRepository
    private val userDao = db.contactDao

    private val isExperimentEnabled: Boolean
        get() = ExperimentFlags.isExperimentEnabled(experimentConfig)

    /**
     * Emits a new value whenever the current organization or the user's cache entry changes.
     * withCurrentOrganizationName keeps the name from the user's organization row; otherwise that
     * name is cleared.
     */
    fun getCurrentEmployeeFlow(userId: String, withCurrentOrganizationName: Boolean = false): Flow<EmployeeInfo?> {
        fullUserInfoResolver.loadIfNeeded(userId)
        // One initial emission so the employee is built before any user change arrives
        val userChangesFlow = flow {
            emit(Unit)
            emitAll(cacheObserver.observeCacheChanges(userId))
        }
        // Re-reads the stored name on every signal, including the initial one.
        val employeeNameFlow = userChangesFlow
            .map {
                employeeDao.findUserName(userId)
            }
        return sdkPreferenceStore.getCurrentOrganizationFlow()
            .combine(employeeNameFlow) { organizationId, employeeName ->
                var userInOrganization = userDao.findUserInOrganization(userId, organizationId).firstOrNull()

                // Prefers the user's row in the current organization; otherwise it uses the first
                // general user row, which must pass the check below.
                val userRow =
                    if (userInOrganization != null)(when (withCurrentOrganizationName) {
                        true -> userInOrganization
                        else -> userInOrganization.copy(name = null)
                    })
                    else userDao.findUsers(userId).firstOrNull()?.takeIf {
                        // A user with neither avatar nor department counts as not found
                        it.avatar != null || it.department != null
                    }

                // Contact fields are looked up by the row's id when a row was found, and by the
                // current organization id otherwise.
                val fields = userRow?.let {
                    userContactInfoController.getContactInfo(userId, it.id)
                } ?: userContactInfoController.getContactInfo(userId, organizationId)

                // A full profile is built when organizations are enabled and a non-personal
                // organization is selected, or in organization mode. The employee name is filled
                // only in organization mode, and isAdmin also needs the experiment flag.
                if (((experimentConfig.isOrganizationsEnabled() && organizationId != PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID) || DeviceUtils.isOrganizationMode(environment))
                ) {
                    EmployeeInfo(
                        organizationId = userRow?.id ?: organizationId,
                        organizationName = userRow?.name,
                        staffLogin = userRow?.login,
                        email = fields.find { it.type == "email" }?.value,
                        phone = fields.find { it.type == "phone" }?.value,
                        workPhone = fields.find { it.type == "work_phone" }?.value,
                        employeeName = employeeName.takeIf { DeviceUtils.isOrganizationMode(environment) },
                        department = userRow?.department,
                        avatar = userRow?.avatar,
                        isBot = userRow?.isBot ?: false,
                        isAdmin = isExperimentEnabled && (userRow?.isAdmin ?: false),
                    )
                } else {
                    // Outside organizations, a user missing from the contacts table gets a profile
                    // carrying only the organization id and email. A known contact yields null.
                    if (!employeeDao.containsContact(userId)) {
                        EmployeeInfo(
                            organizationId = organizationId,
                            organizationName = null,
                            staffLogin = null,
                            email = fields.find { it.type == "email" }?.value,
                            phone = null,
                            workPhone = null,
                            employeeName = null,
                            department = null,
                            avatar = null,
                            isBot = false,
                            isAdmin = false,
                        )
                    } else {
                        null
                    }
                }
            }
    }

}
