package unnamed

import com.yandex.quark.logger.Logger

/** The logger the Flutter bridge gives the web chat parts: it writes nothing. */
class NoopQuarkDelegate : Logger {
    override fun error(tag: String, msg: String) = Unit
    override fun error(tag: String, msg: String, ex: Throwable) = Unit
    override fun debug(tag: String, msg: String) = Unit
    override fun info(tag: String, msg: String) = Unit
    override fun verbose(tag: String, msg: String) = Unit
    override fun warn(tag: String, msg: String) = Unit
}
