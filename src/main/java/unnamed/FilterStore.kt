package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.filterStore): the chat-list filters' store. */
abstract class FilterStore : ChatFilterStore
