package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.pinDao). */
abstract class PinDao
