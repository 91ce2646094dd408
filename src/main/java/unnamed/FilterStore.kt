package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.filterStore). */
abstract class FilterStore
