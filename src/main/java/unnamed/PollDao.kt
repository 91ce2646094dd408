package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.pollDao). */
abstract class PollDao
