package messaging

import android.os.Looper
import com.yandex.messaging.auth.AuthEnvironment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AuthUid
import unnamed.BackoffPolicy
import unnamed.MessengerSocketConnection
import unnamed.MessengerConnection
import unnamed.UserAuthorization

/**
 * The user graph's session and socket: the session is ready once the registration's credentials
 * are applied, and a socket call unanswered by the backend is retried after its backoff until
 * cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class UserGraphTest {

    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun theSessionIsReadyOnceTheCredentialsAreApplied() {
        val authorization = UserAuthorization()
        val heard = mutableListOf<Pair<Boolean, AuthUid?>>()
        authorization.subscribe { state, uid, _ -> heard += state.isReady to uid }
        assertEquals(listOf(false to null), heard)

        val uid = AuthUid(AuthEnvironment.Production, 42L)
        authorization.authorizeDefault(uid)
        assertEquals(listOf(false to null, true to uid), heard)
        assertEquals(uid, authorization.uid())
    }

    @Test
    fun anUnansweredSocketCallIsRetriedAfterItsBackoffUntilCancelled() {
        val attempts = mutableListOf<Int>()
        val backoff = object : BackoffPolicy {
            override fun nextBackoffDelay(currentAttempt: Int): Long {
                attempts += currentAttempt
                return 1_000L
            }
        }
        val call = object : MessengerConnection.Call<Unit, Unit> {
            override fun createRequest(originService: Int, attemptNo: Int) = Unit
            override fun handleResponse(response: Unit) = Unit
        }
        val cancelable = MessengerSocketConnection().makeCall(call, backoff)
        looper.idle()
        assertEquals(listOf(0), attempts)
        looper.idleFor(Duration.ofMillis(1_000L))
        assertEquals(listOf(0, 1), attempts)

        cancelable.cancel()
        looper.idleFor(Duration.ofMillis(5_000L))
        assertEquals(listOf(0, 1), attempts)
    }
}
