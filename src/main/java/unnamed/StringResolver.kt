package unnamed

/**
 * formatArgs is passed as an array, not varargs. formatBalance accepts a null currency and a null
 * eventReporter, so implementations must handle both.
 */
interface StringResolver {
    /**
     * Retrieves the localized string for the given resource ID.
     *
     * @param stringId The resource ID of the string to retrieve.
     * @return The localized string.
     */
    fun getString(stringId: Int): String

    /**
     * Retrieves the localized string for the given resource ID, formatted with the provided arguments.
     *
     * @param stringId The resource ID of the string to retrieve.
     * @param formatArgs The arguments to format the string with.
     * @return The formatted localized string.
     */
    fun getFormattedString(stringId: Int, formatArgs: Array<Any?>): String

    /**
     * Форматирует доступную сумму.
     *
     * @param available Доступная сумма денег для форматирования
     * @param currency Валюта форматирования
     * @param eventReporter Колбек, запрашивающий репортинг о событии
     */
    fun formatBalance(available: Double, currency: String?, eventReporter: PaymentEventReporter?): String
}
