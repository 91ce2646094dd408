package com.yandex.messaging.markwon

import unnamed.Features
import unnamed.MarkdownSpanFormatter
import unnamed.SpanCreatorFactory

/** The markdown formatting's parts: here the texts' renderer (the one member its callers use). */
interface MarkwonFormattingController {
    fun createRenderer(): SpanCreatorFactory

    /** The markdown renderer (SpanCreatorFactoryImpl) is not in the tree: formatting with markdown on fails, naming it. */
    object Unavailable : MarkwonFormattingController {
        override fun createRenderer(): SpanCreatorFactory =
            throw UnsupportedOperationException("the markdown renderer (SpanCreatorFactoryImpl) is not written")
    }

    /** The plugin's parts (MarkwonFormattingControllerFactory, MarkwonPluginFactory). */
    interface DepsModule {
        companion object {
            fun provideController(builder: MarkwonDeps.Builder): MarkwonFormattingController =
                Features.Markwon.create(builder::build) ?: Unavailable

            /** The spans' own markdown markers (MarkdownSpanFormatter): the plugin adds none while it is absent. */
            fun providePlugin(builder: MarkwonDeps.Builder): MarkdownSpanFormatter = MarkdownSpanFormatter()
        }
    }
}
