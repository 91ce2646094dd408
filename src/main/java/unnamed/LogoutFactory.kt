package unnamed

/** Makes a profile's logout operations: it hears the signed-in account change (null: signed out). */
interface LogoutFactory {
    fun onAuthChanged(authUid: AuthUid?)
}
