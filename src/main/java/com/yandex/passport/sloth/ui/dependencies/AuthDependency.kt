package com.yandex.passport.sloth.ui.dependencies

/** The sign-in's dependency the page's slab is handed (no file reads a member of it). */
internal interface AuthDependency
