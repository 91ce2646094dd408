package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.revisionDao). */
abstract class RevisionDao
