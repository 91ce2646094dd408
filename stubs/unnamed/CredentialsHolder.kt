// Stand-in for the RTM library's credentials holder (the maker's library, not in the tree): keeps the credentials uploads use.
package unnamed

class CredentialsHolder {
    @Volatile
    var credentials: CredentialsProvider? = null
        private set

    fun setCredentials(credentials: CredentialsProvider) {
        this.credentials = credentials
    }

    companion object {
        @JvmStatic
        val instance = CredentialsHolder()
    }
}
