package com.yandex.quark.alice.suggests

import unnamed.CollectableFlow

interface SuggestsProvider {
    /**
     * Suggests arrive as whole lists through a flow that can be collected.
     */
    val suggests: CollectableFlow<List<Suggest>>
}
