package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The messenger SDK's own preferences (the file SdkModule provides), shared by all profiles. */
object SharedPrefsFactory {
    fun create(context: Context): SharedPreferences =
        context.getSharedPreferences("messenger", Context.MODE_PRIVATE)
}
