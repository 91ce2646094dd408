package unnamed

object NonceChecker {
    /**
     * Checks if nonce is in a valid format
     *
     * "Valid nonce" means that it does not contain spaces
     */
    @JvmStatic
    fun isNonceValid(nonce: String?): Boolean {
        // Null and empty are invalid too. Only the space character is rejected, not tabs.
        return !nonce.isNullOrEmpty() && !nonce.contains(' ')
    }
}
