package unnamed

/** The log of received cloud messages that CloudMessageHandler holds; the first commit calls none of its members. */
class CloudMessageLogger
