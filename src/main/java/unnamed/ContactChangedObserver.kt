package unnamed

/** Hears which phone ids' contacts changed (ContactsStorage.notifyContactsChanged). */
interface ContactChangedObserver {
    fun onContactsChanged(phoneIds: Set<String>)
}
