package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.bucketDao). */
abstract class BucketDao
