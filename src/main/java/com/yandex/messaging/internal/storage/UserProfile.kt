/*
 * Holds one user's profile with their organizations and answers per-organization questions about
 * status, rights and guest membership. Every lookup goes through findOrganization, a linear scan
 * of the organizations array. When the id is not found, the code falls back to profile-wide
 * values, or to a rule for the personal organization. Organization copies an OrganizationEntity
 * field by field and reads its rights as a bit set.
 */
package com.yandex.messaging.internal.storage

import com.yandex.messaging.core.net.entities.PersonalUserData
import unnamed.OrganizationEntity
import unnamed.RightsFlag
import unnamed.RightType

class UserProfile(
    val id: String,
    val version: Long,
    val avatarUrl: String?,
    val displayName: String,
    val nickname: String?,
    val phone: String?,
    val registrationStatus: String,
    val isEmpty: Boolean,
    val isCorporate: Boolean,
    val isOnboarded: Boolean,
    val needsMigrationOnboarding: Boolean,
    val organizations: Array<Organization>,
    /** A user kept from inviting others (ChatCreateBrick then hides the invite link); nothing stored sets it yet. */
    val isRestricted: Boolean = false
) {

    /**
     * Fixed at construction: init scans organizations once, stops at the first match, and the
     * value never changes afterwards.
     */
    val isPersonalOrgActive: Boolean

    init {
        var personalActive = false
        for (org in organizations) {
            if (org.organizationId == PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID &&
                org.disabled
            ) {
                personalActive = true
                break
            }
        }
        this.isPersonalOrgActive = personalActive
    }

    /**
     * Falls back to the profile-wide status for an unknown id; with organizations 1 and 2, asking
     * for 3 returns the profile's own registrationStatus.
     */
    fun getOrganizationStatus(orgId: Long): String {
        return findOrganization(orgId)?.registrationStatus ?: registrationStatus
    }

    /**
     * Returns the first match, so with duplicate ids the earlier entry wins; a null orgId always
     * gives null.
     */
    fun findOrganization(orgId: Long?): Organization? {
        for (organization in organizations) {
            if (orgId != null && organization.organizationId == orgId) {
                return organization
            }
        }
        return null
    }

    /**
     * The personal organization counts as having every right even when it is absent from
     * organizations; any other id needs a listed organization whose rights bits include the flag.
     */
    fun hasRight(right: RightsFlag<RightType>, currentOrg: Long): Boolean {
        val org = findOrganization(currentOrg)
        if (org != null && org.hasRight(right)) {
            return true
        }
        return currentOrg == PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID
    }

    /**
     * An unknown or null orgId means not a guest.
     */
    fun isGuestIn(orgId: Long?): Boolean = findOrganization(orgId)?.isGuest ?: false

    data class Organization(
        val organizationId: Long,
        val organizationName: String,
        val registrationStatus: String,
        val isPublic: Boolean,
        val disabled: Boolean,
        val isGuest: Boolean,
        val rights: Long
    ) {

        companion object {

            fun fromEntity(entity: OrganizationEntity): Organization {
                return Organization(
                    entity.organizationId,
                    entity.organizationName,
                    entity.registrationStatus,
                    entity.isPublic,
                    entity.disabled,
                    entity.isGuest,
                    entity.rights
                )
            }
        }

        /**
         * toInt keeps only the low 32 bits of rights before they are decoded by fromBits.
         */
        fun hasRight(right: RightsFlag<RightType>): Boolean = RightType.fromBits(rights.toInt()).includes(right)
    }

    companion object {

        @JvmStatic
        fun isUnregistered(registrationStatus: String): Boolean {
            return registrationStatus == "U" || registrationStatus == "Lu"
        }
    }

    /**
     * Builds a new list in the original order, keeping only non-public, enabled organizations
     * other than the personal one; it is empty when none qualify.
     */
    fun getOtherOrganizations(): List<Organization> {
        val result = ArrayList<Organization>()
        for (organization in organizations) {
            if (!organization.isPublic && !organization.disabled &&
                organization.organizationId != PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID
            ) {
                result.add(organization)
            }
        }
        return result
    }
}
