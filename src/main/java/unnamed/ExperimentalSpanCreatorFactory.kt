/*
 * Chooses how a span creator is wrapped, based on an experiment flag that is read again on every
 * create call.
 */
package unnamed

import com.yandex.messaging.markwon.MarkwonFormattingController

class ExperimentalSpanCreatorFactory(
    private val defaultSpanCreator: SpanCreator,
    private val markwonFormattingController: MarkwonFormattingController,
    private val experimentConfig: ExperimentConfig
) : SpanCreatorFactory {

    /**
     * With the flag on, a new renderer from the formatting controller wraps the creator; otherwise
     * SimpleAvatarCacheProvider wraps it. The no-argument form always uses defaultSpanCreator.
     */
    override fun create(): AvatarCacheProvider {
        return if (ExperimentFlags.isEnabled(experimentConfig)) {
            markwonFormattingController.createRenderer().create(defaultSpanCreator)
        } else {
            SimpleAvatarCacheProvider(defaultSpanCreator)
        }
    }

    override fun create(spanCreator: SpanCreator): AvatarCacheProvider {
        return if (ExperimentFlags.isEnabled(experimentConfig)) {
            markwonFormattingController.createRenderer().create(spanCreator)
        } else {
            SimpleAvatarCacheProvider(spanCreator)
        }
    }
}
