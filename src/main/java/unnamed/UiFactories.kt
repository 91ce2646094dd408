/*
 * Groups plain construction helpers for the message input UI. Each function builds one object from
 * its arguments with no caching, so every call returns a new instance.
 */
package unnamed

import android.app.Activity
import android.content.Context

import com.yandex.messaging.input.util.Keyboarder
import com.yandex.messaging.internal.SpannableMessageObservable
import com.yandex.messaging.internal.view.input.mesix.Mesix

object UiFactories {

    /**
     * Only ui.inputView() is taken from ui, not ui itself; messageFormatter, typed
     * AvatarCacheProvider, is passed on unchanged in fifth position.
     */
    fun createMessageInputPresenter(
        ui: MessageInputUi,
        spannableMessageObservable: SpannableMessageObservable,
        inputSpanCreator: InputSpanCreator,
        richTextParser: SpannableMarkdownConverter,
        messageFormatter: AvatarCacheProvider,
        experimentConfig: ExperimentConfig,
    ): MessageInputPresenter {
        return MessageInputPresenter(
            ui.inputView(),
            spannableMessageObservable,
            inputSpanCreator,
            richTextParser,
            messageFormatter,
            experimentConfig,
        )
    }

    fun createKeyboarder(context: Context): Keyboarder {
        return Keyboarder(context)
    }

    fun createMesix(activity: Activity): Mesix {
        return Mesix(activity)
    }
}
