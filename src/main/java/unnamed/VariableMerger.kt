package unnamed

import com.yandex.xplat.xflags.J

interface VariableMerger {
    /**
     * Takes two J values and returns a single merged J.
     */
    fun merge(variable1: J, variable2: J): J
}
