/*
 * Abstract base binding a ListItem2's div, captured once at construction, to a child index.
 */
package unnamed

import com.yandex.div2.Div

abstract class DivChildItem(
    val item: ListItem2,
    val childIndex: Int
) {
    val div: Div = item.div

    val childCount: Int = item.div.q()
}
