package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.peerDao). */
abstract class PeerDao
