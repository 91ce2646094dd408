package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.avatarDao). */
abstract class AvatarDao
