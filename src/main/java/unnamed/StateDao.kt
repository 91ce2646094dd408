package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.stateDao). */
abstract class StateDao
