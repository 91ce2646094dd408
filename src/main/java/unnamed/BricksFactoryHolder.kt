/*
 * Holds a process-wide Context-to-Brick factory that defaults to contextToBrick and can be
 * reassigned only inside the object.
 */
package unnamed

import android.content.Context
import com.yandex.bricks.Brick

object BricksFactoryHolder {
    var factory: (Context) -> Brick = { it.contextToBrick() }
        private set
}
