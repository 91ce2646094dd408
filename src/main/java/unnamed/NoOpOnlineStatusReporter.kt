package unnamed

/** The reporter MessengerModule gives while online logging is off: it logs nothing. */
object NoOpOnlineStatusReporter : OnlineStatusReporter
