package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.reactionDao). */
abstract class ReactionDao
