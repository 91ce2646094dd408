package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.userInfoDao): the stored users' info. */
abstract class UserInfoDao {
    /** The stored info of the user [guid], or null when no row holds it. */
    abstract fun getUserInfo(guid: String): UserInfo2?
}
