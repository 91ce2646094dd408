/*
 * Pairs a user id with a robot flag. fromUserData copies both values directly from a UserData.
 */
package unnamed

import com.yandex.messaging.core.net.entities.UserData

data class UserFilterParams(val userId: String, val isRobot: Boolean) {

    companion object {
        fun fromUserData(userData: UserData): UserFilterParams {
            return UserFilterParams(userData.userId, userData.isRobot)
        }
    }
}
