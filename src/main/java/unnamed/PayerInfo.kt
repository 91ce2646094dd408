package unnamed

/**
 * All three fields may be null; uid is private, so only the class itself can read it.
 */
open class PayerInfo(
        /**
         * OAuth token
         */
        val oauthToken: String?,
        /**
         * User id
         */
        private val uid: String?,
        /**
         * User email address
         */
        val email: String?
)
