package unnamed

import android.content.Intent
import android.os.Parcelable

/** Reads an intent's typed extras. */
object IntentExtras {
    /** The Parcelable extra [name] of [intent] when it is a [type]; null otherwise. */
    fun <T : Parcelable> getTypedExtra(intent: Intent, name: String, type: Class<T>): T? =
        @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>(name)?.let { if (type.isInstance(it)) type.cast(it) else null }
}
