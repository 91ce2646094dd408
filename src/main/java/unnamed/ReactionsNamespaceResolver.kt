package unnamed

/**
 * Picks a chat's reactions from the config (reactions by key) for the chat's namespace, and whether the
 * environment is a team one; null when the config holds none for it (ReactionsProvider then uses its defaults).
 */
interface ReactionsNamespaceResolver {
    fun resolve(namespace: String, isTeam: Boolean, config: Map<String, List<Int>>): List<Int>?
}
