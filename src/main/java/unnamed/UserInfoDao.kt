package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.userInfoDao): the stored users' info. */
abstract class UserInfoDao {
    /** The stored info of the user [guid], or null when no row holds it. */
    abstract fun getUserInfo(guid: String): MessengerUserInfo?

    /** Stores a user the backend sent (a null name or avatar keeps the stored one). */
    abstract fun saveUser(guid: String, displayName: String?, avatarUrl: String?)

    /** Drops the user the phone book entry [phoneId] (phones table) stands for. */
    abstract fun deleteByPhone(phoneId: String): Int
}
