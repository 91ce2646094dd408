package unnamed

/** Identifiers of the shader tile modes (clamp 0, repeated 1, mirror 2, decal 3). */
internal object TileModeIds {
    fun clampTileModeId(): Int = 0

    fun repeatTileModeId(): Int = 1

    fun mirrorTileModeId(): Int = 2

    fun decalTileModeId(): Int = 3
}
