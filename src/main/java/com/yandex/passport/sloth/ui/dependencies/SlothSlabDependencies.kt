package com.yandex.passport.sloth.ui.dependencies

/** The slab's own dependencies the page's slab is handed (no file reads a member of it). */
internal interface SlothSlabDependencies
