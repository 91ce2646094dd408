/*
 * Treats an id as beta when GuidValidator accepts it and its third dash-separated group starts
 * with b or B, for example the group "b1c2".
 */
package unnamed

class UserIdChecker {

    fun isBetaUserId(userId: String): Boolean {
        return GuidValidator.isValid(userId) && hasBetaMarker(userId)
    }

    private fun hasBetaMarker(userId: String): Boolean {
        return userId.split("-").getOrNull(2)?.startsWith("b", ignoreCase = true) == true
    }

    companion object
}
