/*
 * Pairs the DECAL shader tile mode with its id from TileModeIds.
 */
package unnamed

import android.graphics.Shader

internal object TileModeStub {

    fun tileModeId(): Int = TileModeIds.decalTileModeId()

    fun tileMode(): Shader.TileMode = Shader.TileMode.DECAL

}
