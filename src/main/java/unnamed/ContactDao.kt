package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.contactDao). */
abstract class ContactDao
