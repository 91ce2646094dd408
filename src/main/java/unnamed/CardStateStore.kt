/*
 * In-memory store of per-card state strings: one map keyed by card id and path together, another
 * holding one root state per card id; each set replaces any earlier value for its key.
 */
package unnamed

import java.util.Collections

class CardStateStore : CardStateStorage {

    private val states: MutableMap<Pair<String, String>, String> =
        Collections.synchronizedMap(mutableMapOf())

    private val rootStates: MutableMap<String, String> =
        Collections.synchronizedMap(mutableMapOf())

    override fun getState(cardId: String, path: String): String? {
        return states[cardId to path]
    }

    override fun setState(cardId: String, path: String, state: String) {
        states[cardId to path] = state
    }

    override fun getRootState(cardId: String): String? {
        return rootStates[cardId]
    }

    override fun setRootState(cardId: String, state: String) {
        rootStates[cardId] = state
    }
}
