package messaging

import com.yandex.messaging.core.net.entities.BackendConfig
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.ChatRights
import unnamed.ExperimentConfig
import unnamed.TranslationAvailability

/**
 * A chat's messages are translatable when the user holds the translate right and the backend does
 * not restrict the chat's namespace; the translator's experiment flags lift either check.
 */
class TranslationRulesTest {
    private val experiments = ExperimentConfig()
    private val config = MutableStateFlow(BackendConfig().apply { translationsConfig.restrictions.namespaces = listOf(5) })
    private val availability = TranslationAvailability(BackendConfigBridge(config), experiments)
    private val translate = ChatRights.fromNames(arrayOf("translate")).toValue()

    @Test
    fun bothTheRightAndTheRestrictionsDecide() {
        assertTrue(availability.isChatTranslatable(ChatInfo(internalId = 1, chatId = "0/0/group", rights = translate)))
        assertFalse(availability.isChatTranslatable(ChatInfo(internalId = 2, chatId = "0/0/group", rights = 0)))
        assertFalse(availability.isChatTranslatable(ChatInfo(internalId = 3, chatId = "0/5/group", rights = translate)))
    }

    @Test
    fun theExperimentFlagsLiftTheChecks() {
        experiments.update(mapOf("TRANSLATOR_IGNORE_RIGHTS" to true))
        assertTrue(availability.isChatTranslatable(ChatInfo(internalId = 2, chatId = "0/0/group", rights = 0)))
        assertFalse(availability.isChatTranslatable(ChatInfo(internalId = 3, chatId = "0/5/group", rights = 0)))
        experiments.update(mapOf("TRANSLATOR_IGNORE_RESTRICTIONS" to true))
        assertTrue(availability.isChatTranslatable(ChatInfo(internalId = 3, chatId = "0/5/group", rights = 0)))
    }
}
