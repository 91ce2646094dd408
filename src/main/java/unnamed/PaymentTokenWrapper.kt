package unnamed

/**
 * Обертка над токеном для платежа
 */
open class PaymentTokenWrapper(
    /** токен платежа */
    val token: String,
    /** тэг для платежа */
    val orderTag: String?
) {

    /** Проверяет префикс токена */
    open fun hasPaymentPrefix(): Boolean = token.startsWith(prefix)

    /**
     * The prefix check is case-sensitive and matches only at the very start of token.
     */
    companion object {
        /** Префикс платёжного токена */
        @JvmStatic
        val prefix: String = "payment:"
    }

}
