package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.proto.WhoamiUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.internal.entities.Message

/**
 * [UserUpdater] over the users table (UserInfoDao): each form the backend sends a user in stores its id and
 * what it carries of name and avatar (UserData carries no avatar: its row keeps the stored one, and the stored name when it has none).
 */
class DatabaseUserUpdater(private val database: MessagingDatabase) : UserUpdater {

    private val users get() = database.userInfoDao

    override fun update(user: UserData) = users.saveUser(user.userId, user.displayName, null)

    override fun updateWhoami(user: WhoamiUserInfo) = users.saveUser(user.guid, user.displayName, null)

    override fun updateReduced(user: ReducedUserInfo, employeeInfos: Array<UserData.EmployeeInfo>?) =
        users.saveUser(user.userId, user.displayName, user.avatarId)

    override fun removeByPhone(phoneId: String) {
        users.deleteByPhone(phoneId)
    }

    override fun updateData(userData: UserData) = update(userData)

    override fun updateWithSource(user: UserData, userSource: Int) = update(user)

    override fun updateReducedWithSource(user: ReducedUserInfo, userSource: Int) = updateReduced(user, null)

    override fun updateUsers(users: Array<UserData>) = users.forEach(::update)

    override fun updateReducedUser(user: ReducedUserInfo) = updateReduced(user, null)

    override fun updateCustomUser(user: Message.CustomFrom) {
        users.saveUser(user.userId ?: return, user.displayName, user.avatarId)
    }
}
