// Stand-in for the div layout library's DI component and its generated implementation (the maker's
// library, not in the tree): DivKitHolder builds one from the application context and a configuration;
// no member of the component is called.
package com.yandex.div.core.dagger

import android.content.Context
import com.yandex.div.core.DivConfiguration

interface DivKitComponent

class `Yatagan$DivKitComponent` private constructor(
    val applicationContext: Context,
    val configuration: DivConfiguration,
) : DivKitComponent {

    class Builder {
        private var applicationContext: Context? = null
        private var configuration: DivConfiguration? = null

        fun applicationContext(context: Context): Builder = apply { applicationContext = context }

        fun configuration(configuration: DivConfiguration): Builder = apply { this.configuration = configuration }

        fun build(): DivKitComponent = `Yatagan$DivKitComponent`(
            checkNotNull(applicationContext) { "applicationContext" },
            checkNotNull(configuration) { "configuration" },
        )
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
