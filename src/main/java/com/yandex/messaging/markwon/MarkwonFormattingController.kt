package com.yandex.messaging.markwon

import unnamed.Features
import unnamed.MarkdownSpanFormatter
import unnamed.SpanCreatorFactory

/** The markdown formatting's parts: the texts' renderer and the spans' markers (MarkwonFormatterFactory makes both). */
interface MarkwonFormattingController {
    fun createRenderer(): SpanCreatorFactory

    /** The spans' markdown markers (MarkdownSpanFormatter), as the plugin hands them. */
    fun createTheme(): MarkdownSpanFormatter = MarkdownSpanFormatter()

    /** No markdown feature is registered (Features.Markwon answers null): formatting with markdown on fails. */
    object Unavailable : MarkwonFormattingController {
        override fun createRenderer(): SpanCreatorFactory =
            throw UnsupportedOperationException("no markdown feature is registered")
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
