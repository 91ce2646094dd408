package unnamed

import java.io.IOException

/**
 * True for the failure of a body that ResponseSizeLimitInterceptor clipped at its size limit: the
 * clipped body keeps its declared length, so reading it ends in okhttp's IOException saying that
 * the Content-Length and the stream length disagree.
 */
internal fun Exception.isIgnorable(): Boolean =
    this is IOException && message.orEmpty().let { it.startsWith("Content-Length") && it.endsWith("disagree") }
