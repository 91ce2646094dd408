package com.yandex.passport.sloth.ui.dependencies

/** The router the page's slab is handed (no file reads a member of it). */
internal interface SlothRouter
