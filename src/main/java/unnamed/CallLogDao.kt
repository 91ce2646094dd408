package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.callLogDao). */
abstract class CallLogDao
