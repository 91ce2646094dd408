/*
 * Holds a Div2View privately and declares no other members.
 */
package unnamed

import com.yandex.div.core.view2.Div2View

internal class Div2ViewHolder(
    private val div2View: Div2View
)
