package unnamed

import com.yandex.div.internal.widget.indicator.IndicatorShape

/** The look of a page indicator (written from its layouts and drawers): the selected item's shape and the others'. */
class IndicatorStyleParams(
    val activeShape: IndicatorShape,
    val inactiveShape: IndicatorShape,
)
