/*
 * Requires more valid SCTs the longer a leaf certificate is valid. verify turns notBefore and
 * notAfter into Calendars, and monthsBetween measures the gap as whole months plus a partial-month
 * flag. That result sets a required count from 2 to 5. The number of SCT results whose value is
 * CertificateParser.Valid is compared with that count to return either Trusted or
 * TooFewSctsTrusted.
 */
package unnamed

import ru.domesticroots.certificatetransparency.CertificateParser
import ru.domesticroots.certificatetransparency.CertificateValidator
import ru.domesticroots.certificatetransparency.VerificationResult
import java.security.cert.X509Certificate
import java.util.Calendar

class CertificateLifetimeValidator : CertificateValidator {

    private fun getYear(date: Calendar) = date.get(Calendar.YEAR)

    private fun getMonth(date: Calendar) = date.get(Calendar.MONTH)

    private fun getDayOfMonth(date: Calendar) = date.get(Calendar.DAY_OF_MONTH)

    /**
     * Months come from calendar fields, minus one when the expiry day of month is earlier than the
     * start day. For example, 15 Jan to 14 Apr gives 3 + 0 - 1 = 2 months, with a partial month.
     * An expiry before the start gives zero.
     */
    private fun monthsBetween(startDate: Calendar, expiryDate: Calendar): MonthDifference {
        if (expiryDate < startDate) {
            return MonthDifference(0, false)
        }
        val yearDifference = (getYear(expiryDate) - getYear(startDate)) * 12
        val monthDifference = getMonth(expiryDate) - getMonth(startDate)
        val dayOfMonthCompensation = if (getDayOfMonth(expiryDate) < getDayOfMonth(startDate)) 1 else 0
        val months = yearDifference + monthDifference - dayOfMonthCompensation
        val hasPartialMonth = getDayOfMonth(expiryDate) != getDayOfMonth(startDate)
        return MonthDifference(months, hasPartialMonth)
    }

    private data class MonthDifference(
        val roundedMonthDifference: Int,
        val hasPartialMonth: Boolean
    )

    override fun verify(leafCertificate: X509Certificate, sctResults: Map<String, CertificateParser>): VerificationResult {
        val notBeforeDate = Calendar.getInstance().apply { time = leafCertificate.notBefore }
        val notAfterDate = Calendar.getInstance().apply { time = leafCertificate.notAfter }
        val monthLifeTime = monthsBetween(notBeforeDate, notAfterDate)

        /**
         * More than 39 months, or exactly 39 with a partial month, needs 5 SCTs. The same rule at
         * 27 needs 4, at least 15 months needs 3, and anything shorter needs 2.
         */
        val certificateLifetime = when {
            monthLifeTime.roundedMonthDifference > 39 -> 5
            monthLifeTime.roundedMonthDifference == 39 && monthLifeTime.hasPartialMonth -> 5
            monthLifeTime.roundedMonthDifference > 27 -> 4
            monthLifeTime.roundedMonthDifference == 27 && monthLifeTime.hasPartialMonth -> 4
            monthLifeTime.roundedMonthDifference >= 15 -> 3
            else -> 2
        }

        val sctCount = if (sctResults.isEmpty()) {
            0
        } else {
            sctResults.entries.count { it.value is CertificateParser.Valid }
        }

        return if (sctCount < certificateLifetime) {
            VerificationResult.Failure.TooFewSctsTrusted(sctResults = sctResults, requiredSctCount = certificateLifetime)
        } else {
            VerificationResult.Success.Trusted(sctResults = sctResults)
        }
    }
}
