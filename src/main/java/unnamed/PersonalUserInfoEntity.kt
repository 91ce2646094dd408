/*
 * Holds the current user's personal profile as a single stored row. Its init asserts that rowId is
 * 1. equals, hashCode and toString are written by hand over all twelve fields, which gives the
 * class value semantics like a data class.
 */
package unnamed

class PersonalUserInfoEntity(
    val rowId: Long,
    val userId: String,
    val version: Long,
    val avatarUrl: String?,
    val displayName: String,
    val nickname: String?,
    val phone: String?,
    val registrationStatus: String,
    val isEmpty: Boolean,
    val isCorporate: Boolean,
    val isOnboarded: Boolean,
    val needsMigrationOnboarding: Boolean
) {
    init {
        // The check runs only while assertions are enabled. Otherwise any rowId is accepted
        // without complaint.
        if (!Assertions.isDisabled()) {
            Assertions.assertEquals("RowId should always be equal to 1", 1L, rowId)
        }
    }

    /**
     * Two entities are equal only if every field matches. Nullable strings compare by value, and
     * two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalUserInfoEntity) return false

        if (rowId != other.rowId) return false
        if (userId != other.userId) return false
        if (version != other.version) return false
        if (avatarUrl != other.avatarUrl) return false
        if (displayName != other.displayName) return false
        if (nickname != other.nickname) return false
        if (phone != other.phone) return false
        if (registrationStatus != other.registrationStatus) return false
        if (isEmpty != other.isEmpty) return false
        if (isCorporate != other.isCorporate) return false
        if (isOnboarded != other.isOnboarded) return false
        if (needsMigrationOnboarding != other.needsMigrationOnboarding) return false

        return true
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 each step, so the same values in
     * swapped fields usually hash differently. A null field adds 0. This means a null nickname and
     * a nickname whose hash is 0 give the same code, but equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = rowId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + registrationStatus.hashCode()
        result = 31 * result + isEmpty.hashCode()
        result = 31 * result + isCorporate.hashCode()
        result = 31 * result + isOnboarded.hashCode()
        result = 31 * result + needsMigrationOnboarding.hashCode()
        return result
    }

    /**
     * Lists every field, nullable ones printed as "null", in the same order as the constructor.
     */
    override fun toString(): String {
        return "PersonalUserInfoEntity(rowId=$rowId, userId=$userId, version=$version, avatarUrl=$avatarUrl, displayName=$displayName, nickname=$nickname, phone=$phone, registrationStatus=$registrationStatus, isEmpty=$isEmpty, isCorporate=$isCorporate, isOnboarded=$isOnboarded, needsMigrationOnboarding=$needsMigrationOnboarding)"
    }
}
