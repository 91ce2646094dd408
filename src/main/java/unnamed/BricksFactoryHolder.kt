package unnamed

import android.content.Context
import com.yandex.bricks.BrickHost

object BricksFactoryHolder {
    /**
     * Defaults to contextToBrick. The private setter keeps changes inside this object.
     */
    var factory: (Context) -> BrickHost = { it.contextToBrick() }
        private set
}
