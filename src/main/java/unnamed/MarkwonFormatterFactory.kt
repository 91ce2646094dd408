/*
 * Supplies a markdown span formatter as the theme and a new span creator factory as the renderer.
 */
package unnamed

import com.yandex.messaging.markwon.MarkwonFormattingController

class MarkwonFormatterFactory: MarkwonFormattingController {
    override fun createTheme() = MarkdownSpanFormatter()
    override fun createRenderer(): SpanCreatorFactory = SpanCreatorFactoryImpl()
}
