/*
 * Builds a navigation Screen from a fragment class, failing for classes without a qualified name.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.yandex.messaging.navigation.lib.Screen
import kotlin.reflect.KClass

fun createScreen(fragmentClass: KClass<out Fragment>, args: Bundle? = null) =
    Screen(fragmentClass.qualifiedName ?: error("nemo fragment class"), fragmentClass.java.name, args)
