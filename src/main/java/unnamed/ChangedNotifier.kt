package unnamed

/** Tells the database's observers about changed rows. */
interface ChangedNotifier
