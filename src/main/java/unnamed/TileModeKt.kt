package unnamed

import android.graphics.Shader
import android.os.Build

fun Int.toTileMode(): Shader.TileMode = when {
    this.matches(TileModeIds.ids.clampId()) ->
        Shader.TileMode.CLAMP
    this.matches(TileModeIds.ids.repeatId()) ->
        Shader.TileMode.REPEAT
    this.matches(TileModeIds.ids.mirrorId()) ->
        Shader.TileMode.MIRROR
    // DECAL is used only from API 31; older versions fall back to CLAMP, as do unknown ids.
    this.matches(TileModeIds.ids.decalId()) -> if (Build.VERSION.SDK_INT >= 31) {
        ShaderTileModes.getTileMode()
    } else Shader.TileMode.CLAMP

    else -> Shader.TileMode.CLAMP
}
