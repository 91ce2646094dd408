@file:JvmName("IdentityHashes")

package unnamed

/**
 * Возвращает хеш-код экземпляра, не зависящий от переопределённого hashCode
 *
 * @param instance ссылка на экземпляр, для которого требуется получить хеш
 * @return хеш экземпляра. `0`, если [instance] = `null`
 */
internal fun identityHash(instance: Any?): Int {
    // Distinct but equal objects can give different values here.
    return System.identityHashCode(instance)
}
