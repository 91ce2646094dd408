/*
 * Maps pinned-chat entities and chat ids to Long ids; requireAllResolved asserts that no entity
 * resolves to -1.
 */
package unnamed

interface EntityIdResolver {

	fun resolveId(entity: PinnedChatsEntity): Long

	fun findIdByChatId(chatId: String): Long?

	val chatIds: Array<String>

	val count: Int

	fun requireAllResolved(entities: List<PinnedChatsEntity>) {
		entities.forEach { entity ->
			Asserts.assertTrue(resolveId(entity) != -1L)
		}
	}

}
