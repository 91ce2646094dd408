package unnamed

/** Tells its listeners the user's session state, the signed-in uid and whether the app context was lost. */
interface SessionStateObservable {
    fun subscribe(listener: Listener): Subscription

    fun interface Listener {
        fun onSessionStateChanged(sessionState: SessionState, authUid: AuthUid?, appContextLost: Boolean)
    }
}
