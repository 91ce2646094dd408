package com.yandex.passport.sloth.ui.dependencies

/** How the engine's screen shows its progress (the host's progress options) and whether it is on. */
interface SlothUiConfiguration {
    val animation: SlothProgressAnimation
    val size: SlothProgressSize
    val background: SlothProgressBackground
    val themeResource: SlothThemeResource
    var mode: SlothUiMode
    val isVisible: Boolean
}

/** The progress' animation: the engine's own, or a Lottie animation resource. */
sealed interface SlothProgressAnimation {
    object Default : SlothProgressAnimation
    class Lottie(val animation: Int) : SlothProgressAnimation
}

/** What lies behind the progress: the engine's own, or a drawable resource. */
sealed interface SlothProgressBackground {
    object Default : SlothProgressBackground
    class Custom(val background: Int) : SlothProgressBackground
}

/** The progress' size. */
sealed interface SlothProgressSize {
    object Default : SlothProgressSize
    object FullSize : SlothProgressSize
    object WrapContent : SlothProgressSize
    class Custom(val widthPx: Int, val heightPx: Int) : SlothProgressSize
}

/** The theme the engine's screen is shown in; the host may apply another style resource. */
interface SlothThemeResource {
    fun applyResource(resId: Int)
}

/** Whether the engine's screen is used. */
enum class SlothUiMode {
    Enabled,
    Disabled,
}
