package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.taskDao). */
abstract class TaskDao
