package unnamed

import androidx.compose.runtime.Composable

interface Indication {
    @java.lang.Deprecated
    @Composable
    fun rememberUpdatedInstance(interactionSource: qc2): O62 {
        // The default returns Ib3 for every interactionSource; overrides supply their own
        // instance.
        val instance = Ib3
        return instance
    }
}
