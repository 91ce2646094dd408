package unnamed

/**
 * One shared empty instance serves every key type; it is handed out only as the read-only type.
 */
private val EMPTY_MAP: MutableObjectToIntMap<Any?> = MutableObjectToIntMap<Any?>(0)

fun <K> emptyObjectIntMap(): ObjectToIntMap<K> {
    return (EMPTY_MAP as ObjectToIntMap<K>)
}

fun <K> mutableObjectIntMap(): MutableObjectToIntMap<K> = MutableObjectToIntMap<K>()
