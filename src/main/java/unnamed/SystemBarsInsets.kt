package unnamed

import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.l
import androidx.compose.runtime.b
import androidx.compose.runtime.d

/**
 * The d.U call is paired with d.T after l.f, and both sit behind the same d.L() check.
 */
public object SystemBarsInsets {
    @JvmStatic
    public fun getSystemBarsForVisualComponents(companion: k.a, composer: b, changed: Int): k {
        if (d.L()) {
            d.U(2011811170, changed, -1, "androidx.compose.material3.internal.<get-systemBarsForVisualComponents> (SystemBarsDefaultInsets.android.kt:23)")
        }
        // Only bits 1 to 3 of changed (0xe is binary 1110) are passed on to l.f.
        val insetsValue = l.f(companion, composer, changed and 0xe)
        if (d.L()) {
            d.T()
        }
        return insetsValue
    }
}
