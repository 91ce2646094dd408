package unnamed

/** Identifiers of the shader tile modes (clamp 0, repeated 1, mirror 2, decal 3). */
internal object TileModeIds {
    fun decalTileModeId(): Int = 3
}
