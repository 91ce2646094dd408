// Stand-in for androidx.work (AAR, served, not yet in the build): the logger's tag helper.
package androidx.work

abstract class Logger {
    companion object {
        private const val TAG_PREFIX = "WM-"
        private const val MAX_PREFIXED_TAG_LENGTH = 23 - TAG_PREFIX.length

        @JvmStatic
        fun tagWithPrefix(tag: String): String =
            TAG_PREFIX + if (tag.length >= MAX_PREFIXED_TAG_LENGTH) tag.substring(0, MAX_PREFIXED_TAG_LENGTH) else tag
    }
}
