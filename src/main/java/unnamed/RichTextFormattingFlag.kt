package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag

/** The key is chosen here (the first commit names none), off unless the experiments turn it on. */
private val richTextFormatting = BooleanFlag("richTextFormatting", false)

/** Whether the chat input shows formatted text as styled text (RichTextInputController). */
fun ExperimentConfig.isRichTextFormattingEnabled(): Boolean = isEnabled(richTextFormatting)
