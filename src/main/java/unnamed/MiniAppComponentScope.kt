package unnamed

import kotlinx.coroutines.CoroutineScope

/** The lifetime of one mini-app component (MiniAppComponent.scope): the scope its builder was given. */
class MiniAppComponentScope(scope: MiniAppScope) : CoroutineScope by scope
