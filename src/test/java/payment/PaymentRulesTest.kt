/*
 * Checks the rules the payment jobs rely on, each without Robolectric or a running backend. It
 * covers CardBinder's field checks, the steps PaymentPollingStrategy derives from parsed
 * CheckMobilePaymentResponse replies, SwStatusChecker's reply check and YxPaymentKitMapper's
 * channel parsing and result maps. A shared reporter records event names and returns traced
 * promises unchanged. The retry test sets the process-wide FlagRegistry and clears it again before
 * asserting.
 */
package payment

import com.yandex.xplat.common.PollingStep
import com.yandex.xplat.common.parseJsonItem
import com.yandex.xplat.eventus.common.EventusEvent
import com.yandex.xplat.payment.sdk.Challenge3ds
import com.yandex.xplat.payment.sdk.CheckMobilePaymentResponse
import com.yandex.xplat.payment.sdk.PaymentPollingStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.yandex.xplat.xflags.FlagRegistry
import java.net.ConnectException
import java.net.ServerSocket
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.RetryInterceptor
import unnamed.CardBinder
import unnamed.ChallengeInfo
import unnamed.PaymentEventReporter
import unnamed.Promise
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import ru.yandex.yx_payment.model.result.YxStatusResult
import unnamed.YxPaymentKitMapper

/** The rules the payment jobs rest on: card checks, payment status steps, reply parsing, channel arguments. */
class PaymentRulesTest {
    /**
     * CardBinder is built once and shared, since validate only checks the entered fields.
     */
    private val binder = CardBinder(Payer("token", "a@b.c", null, "1", null, null), Merchant("service"), 225)

    @Test
    fun cardEntryPassesOnlyWithValidNumberExpiryAndCvv() {
        // A null answer means the entry passes; spaces between the number's digit groups are
        // accepted.
        assertNull(binder.validate("4111 1111 1111 1111", "12/30", "123"))
        // Changing only the last digit fails the number check, and month 13 fails the expiry
        // check.
        assertEquals("Invalid card number", binder.validate("4111111111111112", "12/30", "123"))
        assertEquals("Invalid expiry date", binder.validate("4111111111111111", "13/30", "123"))
        // American Express takes a four-digit CVV.
        assertEquals("Invalid CVV", binder.validate("378282246310005", "12/30", "123"))
    }

    private val events = mutableListOf<String>()
    private val reporter = object : PaymentEventReporter {
        override fun trackEvent(event: EventusEvent) {
            events += event.name
        }

        // Returning the promise as it is means tracing records nothing in this test.
        override fun <T> traceExecution(event: EventusEvent, promise: Promise<T>): Promise<T> = promise
    }

    /**
     * getValue unwraps the JSON parse only; the reply's own decode stays a result, so callers can
     * check isError.
     */
    private fun response(json: String) = CheckMobilePaymentResponse.fromJsonItem(parseJsonItem(json).getValue())

    @Test
    fun paymentStatusDecidesThePollingStep() {
        val shown = mutableListOf<ChallengeInfo>()
        val hidden = mutableListOf<String>()
        // The first callback receives each challenge to show, the second the method of each
        // challenge to hide.
        val strategy = PaymentPollingStrategy({ shown += it }, { hidden += it }, reporter)

        assertEquals(PollingStep.retry, strategy.createPollingSteps(response("""{"status":"wait_for_payment_method"}""").getValue()).getValue())
        val challenge = response("""{"status":"challenge_in_progress","challenge":{"method":"3ds","redirect_url":"https://bank.example/3ds"}}""").getValue()
        // A challenge keeps polling and shows it once, with the redirect URL taken from the reply.
        assertEquals(PollingStep.retry, strategy.createPollingSteps(challenge).getValue())
        assertEquals("https://bank.example/3ds", (shown.single() as Challenge3ds).redirectUrl)
        assertEquals(PollingStep.done, strategy.createPollingSteps(response("""{"status":"success"}""").getValue()).getValue())
        // By the time of success, the 3ds challenge shown before has been hidden exactly once.
        assertEquals(listOf("3ds"), hidden)
        // A failure status and an unknown status both end the polling as an error rather than a
        // retry.
        assertTrue(strategy.createPollingSteps(response("""{"status":"failed","status_code":"not_enough_funds"}""").getValue()).isError())
        assertTrue(strategy.createPollingSteps(response("""{"status":"strange"}""").getValue()).isError())
    }

    @Test
    fun challengeWithInvalidUrlFailsThePayment() {
        val strategy = PaymentPollingStrategy({ }, { }, reporter)
        val challenge = response("""{"status":"challenge_in_progress","challenge":{"method":"3ds","redirect_url":"not a url"}}""").getValue()
        // A redirect URL that cannot be parsed fails the payment instead of showing a challenge.
        assertTrue(strategy.createPollingSteps(challenge).isError())
    }

    @Test
    fun nfcReplyCountsOnlyWithStatus9000() {
        // Only the reply ending in 0x90 0x00 counts as a success; a reply of other bytes or of one
        // byte does not.
        assertTrue(unnamed.SwStatusChecker.isSuccess(byteArrayOf(0x6F, 0x10, 0x90.toByte(), 0x00)))
        assertTrue(!unnamed.SwStatusChecker.isSuccess(byteArrayOf(0x6A, 0x82.toByte())))
        assertTrue(!unnamed.SwStatusChecker.isSuccess(byteArrayOf(0x90.toByte())))
    }

    @Test
    fun replyWithoutStatusIsADecodeError() {
        // A reply without a status field cannot be decoded at all.
        assertTrue(response("""{"status_code":"x"}""").isError())
    }

    @Test
    fun channelArgumentsAreCheckedAndResultsBecomeMaps() {
        val mapper = YxPaymentKitMapper()
        // A value that is not a map fails, and so does a map holding neither an environment nor
        // settings.
        assertTrue(mapper.parseConfiguration("not a map").isFailure)
        assertTrue(mapper.parseConfiguration(mapOf("regionId" to 225)).isFailure)
        val config = mapper.parseConfiguration(
            mapOf(
                "paymentKitEnvironment" to "debug",
                "paymentKitSettings" to mapOf("payer" to mapOf("email" to "a@b.c"), "merchant" to mapOf("id" to "m")),
            )
        ).getOrThrow()
        assertEquals("m", config.paymentKitSettings!!.merchant!!.id)
        // A continue-payment request with only an orderId fails.
        assertTrue(mapper.parseContinuePayment(mapOf("orderId" to "1")).isFailure)
        val map = mapper.toMap(ru.yandex.yx_payment.model.result.YxPaymentKitResult(YxStatusResult.Cancel, null))
        // A Cancel status becomes "cancelled" under the map's status key.
        assertEquals("cancelled", map["status"])
    }

    /**
     * The backends' networks carry RetryInterceptor (as APIBuilder builds them): a refused connection is
     * retried only while the backend's flag `retryBackgroundPolling` is on, and given up (the refusal
     * reaches the caller) once the retry allowance is spent.
     */
    @Test
    fun refusedConnectionIsRetriedOnlyWithTheFlagAndNotForever() {
        // The socket is closed as soon as its free port is read, so every connection to that port
        // is refused.
        val port = ServerSocket(0).use { it.localPort }
        // The counting interceptor sits after RetryInterceptor, so it sees every attempt
        // RetryInterceptor makes, the retries included.
        fun attempts(): Pair<Int, Throwable?> {
            var count = 0
            val client = OkHttpClient.Builder().addInterceptor(RetryInterceptor())
                .addInterceptor { chain -> count++; chain.proceed(chain.request()) }.build()
            val error = runCatching { client.newCall(Request.Builder().url("http://localhost:$port/").build()).execute() }.exceptionOrNull()
            return count to error
        }
        FlagRegistry.shared.update(emptyMap())
        // With no flags set, the refusal is not retried: one attempt, and the ConnectException
        // reaches the caller.
        val (once, refused) = attempts()
        assertEquals(1, once)
        assertTrue(refused is ConnectException)

        Thread.sleep(6_000) // the allowance fills again
        FlagRegistry.shared.update(mapOf("retryBackgroundPolling" to "true"))
        val (retried, givenUp) = attempts()
        // The flag is cleared before the asserts, so a failing assert does not leave retries
        // switched on for other tests.
        FlagRegistry.shared.update(emptyMap())
        // Two to four attempts shows the call was retried but given up once the allowance ran out.
        assertTrue("attempts: $retried", retried in 2..4)
        assertTrue(givenUp is ConnectException)
    }
}
