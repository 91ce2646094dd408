/*
 * Supplies a lazy Compose layout with its item count, per-index rendering, keys and content types.
 * Only renderItem and count lack defaults.
 */
package unnamed

import androidx.compose.foundation.lazy.layout.getDefaultLazyLayoutKey
import androidx.compose.runtime.Composer

public interface LazyItemProvider {
  public fun renderItem(
    index: Int,
    key: Any,
    composer: Composer,
    changed: Int,
  )
  public val count: Int

  public fun getIndexOfKey(key: Any?): Int = -1

  @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
  public fun getKey(index: Int): Any = getDefaultLazyLayoutKey(index)

  public fun getContentType(index: Int): Any? = null
}
