package unnamed

/** Signs the user component in with the registration's credentials. */
interface Authorizer {
    fun authorizeDefault(uid: AuthUid?)
    fun authorize(token: String?, account: Credentials.Account)
}
