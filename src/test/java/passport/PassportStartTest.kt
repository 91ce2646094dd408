package passport

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.internal.PassportInitialization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A12: the Application sets the SDK up at start with a client for each environment, passed on
 * encoded as the app holds them.
 */
@RunWith(RobolectricTestRunner::class)
class PassportStartTest {
    @Test
    fun applicationSetsUpBothEnvironments() {
        val properties = PassportInitialization.core(RuntimeEnvironment.getApplication()).properties
        val testing = properties.credentialsFor(PassportApiFacade.TESTING)!!
        val production = properties.credentialsFor(PassportApiFacade.PRODUCTION)!!
        assertEquals(listOf(64, 64, 64, 64), listOf(testing.encryptedId, testing.encryptedSecret, production.encryptedId, production.encryptedSecret).map { it.length })
        // The app ships no legal-text URLs, so the builder's setters are skipped.
        assertNull(properties.getLegalRulesUrl())
    }
}
