// Stand-in for the div layout library's error collectors of a renderer (the maker's library, not in
// the tree): one ErrorCollector per layout tag, made on first use for the layout shown.
package com.yandex.div.core.view2.errors

import com.yandex.div.DivDataTag
import com.yandex.div2.DivData
import unnamed.ErrorCollector

class ErrorCollectors {
    private val collectors = HashMap<DivDataTag?, ErrorCollector>()

    fun getOrCreate(tag: DivDataTag?, data: DivData?): ErrorCollector =
        collectors.getOrPut(tag) { ErrorCollector().also { it.setDivData(data) } }
}
