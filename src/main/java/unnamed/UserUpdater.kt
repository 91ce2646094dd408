package unnamed

import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.proto.WhoamiUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.internal.entities.Message

/** Writes user rows, from every form the backend sends users in. */
interface UserUpdater {
    fun update(user: UserData)

    fun updateWhoami(user: WhoamiUserInfo)

    fun updateReduced(user: ReducedUserInfo, employeeInfos: Array<UserData.EmployeeInfo>?)

    fun removeByPhone(phoneId: String)

    fun updateData(userData: UserData)

    fun updateWithSource(user: UserData, userSource: Int)

    fun updateReducedWithSource(user: ReducedUserInfo, userSource: Int)

    fun updateUsers(users: Array<UserData>)

    fun updateReducedUser(user: ReducedUserInfo)

    /** A message's custom sender (a bot's named author), under its made-up user id. */
    fun updateCustomUser(user: Message.CustomFrom)
}
