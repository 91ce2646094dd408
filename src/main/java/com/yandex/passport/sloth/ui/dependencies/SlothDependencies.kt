package com.yandex.passport.sloth.ui.dependencies

/**
 * The page's own dependencies a host hands the sloth UI graph with its UI dependencies (the host's
 * `SlothDependenciesImpl`); the graph gives them to the slab. No file reads a member of it.
 */
interface SlothDependencies
