package unnamed

/** The account filter the login flow uses. */
interface AuthAccountFilterProvider {
    fun getAccountFilter(): AuthAccountFilter
}
