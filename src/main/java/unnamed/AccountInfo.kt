package unnamed

/** The account a sign-in flow returned. */
data class AccountInfo(val authUid: AuthUid)

/** What the sign-in service's result intent carries. */
typealias AuthResult = AccountInfo
