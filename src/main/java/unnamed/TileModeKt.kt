/*
 * Maps an integer id from TileModeIds to a Shader.TileMode, and any id that matches none gives
 * CLAMP.
 */
package unnamed

import android.graphics.Shader
import android.os.Build

fun Int.toTileMode(): Shader.TileMode = when {
    this == TileModeIds.clampTileModeId() ->
        Shader.TileMode.CLAMP
    this == TileModeIds.repeatTileModeId() ->
        Shader.TileMode.REPEAT
    this == TileModeIds.mirrorTileModeId() ->
        Shader.TileMode.MIRROR
    // The stub is consulted only on API 31 or newer; older devices get CLAMP instead.
    this == TileModeIds.decalTileModeId() -> if (Build.VERSION.SDK_INT >= 31) {
        TileModeStub.tileMode()
    } else Shader.TileMode.CLAMP

    else -> Shader.TileMode.CLAMP
}
