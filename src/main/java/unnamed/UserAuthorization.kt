package unnamed

/**
 * The user graph's sign-in (UserComponentHolder applies each registration's credentials to it):
 * the authorized account's uid, and the session state its subscribers hear, at once and again on
 * each authorization. The session is ready once authorized: by the uid alone for default
 * credentials, else with the token. Nothing in the first commit loses the app context.
 */
class UserAuthorization : Authorizer, UserCredentials, SessionStateObservable {

    private var authUid: AuthUid? = null
    private var authorized = false
    private val listeners = CallbackList<SessionStateObservable.Listener>()

    private val state = object : SessionState {
        override val isReady: Boolean get() = authorized
    }

    override fun authorizeDefault(uid: AuthUid?) {
        authorized(uid)
    }

    override fun authorize(token: String?, account: Credentials.Account) {
        authorized(account.uid)
    }

    private fun authorized(uid: AuthUid?) {
        authUid = uid
        authorized = true
        listeners.toList().forEach { it.onSessionStateChanged(state, authUid, false) }
    }

    override fun uid(): AuthUid = checkNotNull(authUid) { "not authorized" }

    override fun subscribe(listener: SessionStateObservable.Listener): Subscription {
        listeners.add(listener)
        listener.onSessionStateChanged(state, authUid, false)
        return Subscription { listeners.remove(listener) }
    }
}
