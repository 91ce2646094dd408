package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.settingsDao). */
abstract class SettingsDao
