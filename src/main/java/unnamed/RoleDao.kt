package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.roleDao). */
abstract class RoleDao
