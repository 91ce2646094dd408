/*
 * Creates a VotingProcessor for a tag on the UI thread. The processor gets a hash of the user's
 * personal GUID and the tag, plus a fresh random UUID, so two processors for one tag share the
 * hash but not the UUID. requireUserGuid throws IllegalArgumentException when no personal GUID is
 * set.
 */
package unnamed

import com.yandex.messaging.calls.voting.VotingProcessor
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

class VotingProcessorFactory(
    private val dispatchers: CoroutineDispatchers,
    private val msgSender: VotingBroadcaster,
    private val registrationController: CredentialsStore
) {
    private fun computeHash(userGuid: String, tag: String): String {
        var hash = HashUtils.md5(userGuid, tag)
        if (hash == null) {
            if (!Assertions.isSilent()) {
                Assertions.fail("Cannot get md5 hash")
            }
            // If md5 gives null, an assertion fails unless assertions are silent. The code then
            // falls back to the String hashCode of guid_tag, a 32-bit decimal that can be
            // negative.
            hash = "${userGuid}_$tag".hashCode().toString()
        }
        return hash
    }

    private fun randomUuid(): String {
        return UUID.randomUUID().toString()
    }

    private fun requireUserGuid(): String {
        return requireNotNull(registrationController.personalGuid)
    }

    fun createVotingProcessor(tag: String, parentScope: CoroutineScope): VotingProcessor {
        ThreadAsserts.assertOnUiThread()
        val userGuid = requireUserGuid()
        val hash = computeHash(userGuid, tag)
        return VotingProcessor(VotingParams(hash, randomUuid()), msgSender, parentScope, dispatchers)
    }
}
