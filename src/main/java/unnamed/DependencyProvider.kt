/*
 * Gives callers one place to get the flags provider, the flow provider and the KoProvider.
 */
package unnamed

import com.yandex.xplat.xflags.DefaultFlagsProvider

interface DependencyProvider {
    fun getFlagsProvider(): DefaultFlagsProvider

    fun getFlowProvider(): FlowProvider

    fun getKoProvider(): KoProvider
}
