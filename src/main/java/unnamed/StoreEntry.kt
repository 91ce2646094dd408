package unnamed

/** A key with its value: the one entry a SingleEntryMatcher holds and answers for. */
class StoreEntry<T>(val key: StoreKey<T>, val value: T)
