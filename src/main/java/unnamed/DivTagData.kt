/*
 * Pairs a DivTag with optional DivData, both fixed at construction.
 */
package unnamed

import com.yandex.div2.DivData

class DivTagData {

    constructor(tag: DivTag, data: DivData?) {
        this.tag = tag
        this.data = data
    }

    val tag: DivTag
    val data: DivData?
}
