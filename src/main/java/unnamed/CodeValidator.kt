package unnamed

/**
 * Вспомогательный класс для валидации кода страны и кода оператора мобильной связи.
 */
object CodeValidator {
    /**
     * Валидация кода страны.
     */
    fun isValidCountryCode(countryCode: Int): Boolean {
        // Both checks require isValidCode and a range of 0 to 999 inclusive, so 1000 is rejected.
        return countryCode.isValidCode() && countryCode >= 0 && countryCode < 1000
    }

    /**
     * Валидация кода оператора мобильной связи.
     */
    fun isValidOperatorId(operatorId: Int): Boolean {
        return operatorId.isValidCode() && operatorId >= 0 && operatorId < 1000
    }
}
