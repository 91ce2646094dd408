package unnamed

import java.util.concurrent.atomic.AtomicInteger

/** Keys for activity result registrations: a new one for each registration. */
object ActivityResultKeys {
    private val next = AtomicInteger()

    fun create(): String = "activity_rq#${next.getAndIncrement()}"
}
