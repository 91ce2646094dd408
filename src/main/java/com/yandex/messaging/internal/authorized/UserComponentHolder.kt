/*
 * Owns the single per-user component, built lazily on the logic handler's looper from credentials
 * supplied by RegistrationController. Credentials arrive at registration and later through
 * onCredentialsChanged on the UI thread, which hands them to the logic looper. If no component
 * exists yet, those credentials build it and queued listeners are notified; otherwise they are
 * re-applied to the existing component. Callers either read the component directly or register a
 * listener that is called immediately or once the component exists. The extension functions expose
 * the same listener mechanism as a flow and as a suspending wait.
 */
package com.yandex.messaging.internal.authorized

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.internal.auth.RegistrationController
import unnamed.CallbackList
import unnamed.Credentials
import unnamed.PersonalGuid
import unnamed.PersonalGuidProvider
import unnamed.Preconditions
import unnamed.Subscription
import unnamed.ThreadAsserts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.first

class UserComponentHolder(
    private val userComponentBuilder: UserComponent.Builder,
    private val logicHandler: Handler,
    private val profileRemovedDispatcher: ProfileRemovedDispatcher,
    registrationController: RegistrationController
) : RegistrationController.Listener, PersonalGuidProvider {
    /**
     * Null until credentials are known and the component is requested or credentials change; never
     * reset to null afterwards.
     */
    private var component: UserComponent? = null
    private var credentials: Credentials? = null
    private val listeners = CallbackList<ComponentListener>()

    init {
        credentials = registrationController.register(this)
    }

    /**
     * Marks the credentials store as default or not, then authorizes either by account uid alone
     * or by token plus account.
     */
    private fun applyCredentials(
        component: UserComponent,
        credentials: Credentials
    ) {
        val authorizer = component.authorizer
        component.credentialsStore.isDefault = credentials.isDefault

        if (credentials.isDefault) {
            authorizer.authorizeDefault(credentials.account.uid)
        } else {
            authorizer.authorize(credentials.token, credentials.account)
        }
    }

    private fun createComponent(credentials: Credentials): UserComponent {
        Preconditions.checkSameLooper(logicHandler.looper, Looper.myLooper())

        val userComponent = userComponentBuilder.build(
            PersonalGuid(credentials.personalGuid)
        )
        applyCredentials(userComponent, credentials)

        return userComponent
    }

    override fun onCredentialsChanged(credentials: Credentials) {
        ThreadAsserts.assertOnUiThread()

        logicHandler.post { updateCredentials(credentials) }
    }

    private fun updateCredentials(credentials: Credentials) {
        Preconditions.checkSameLooper(logicHandler.looper, Looper.myLooper())

        this.credentials = credentials

        when (val component = component) {
            null -> {
                // First credentials: build the component and hand it to everyone waiting for it.
                this.component = createComponent(credentials)
                listeners.forEach { it.onComponentReady(this.component!!) }
                listeners.clear()
            }
            else -> {
                // Later credentials must match what the component's store already holds; otherwise
                // check throws IllegalStateException.
                check(credentials.matches(component.credentialsStore))
                applyCredentials(component, credentials)
            }
        }
    }

    fun getComponent(): UserComponent? {
        Preconditions.checkSameLooper(logicHandler.looper, Looper.myLooper())

        return ensureComponent()
    }

    override fun getPersonalGuid(): String {
        Preconditions.checkSameLooper(logicHandler.looper, Looper.myLooper())
        Preconditions.checkNotNull(credentials)

        return credentials!!.personalGuid
    }

    private fun ensureComponent(): UserComponent? {
        Preconditions.checkSameLooper(logicHandler.looper, Looper.myLooper())
        if (component == null) {
            credentials?.let {
                component = createComponent(it)
            }
        }
        return component
    }

    fun addListener(listener: ComponentListener): Subscription? {
        Preconditions.checkSameLooper(logicHandler.looper, Looper.myLooper())

        // Once the profile is removed, listeners are neither called nor queued, and null is
        // returned.
        if (profileRemovedDispatcher.isRemoved) {
            return null
        }

        val component = ensureComponent()
        if (component != null) {
            listener.onComponentReady(component)
            return null
        }
        listeners.add(listener)
        // The returned Subscription only removes a still-queued listener; queued listeners are
        // cleared after the first notification anyway.
        return Subscription { listeners.remove(listener) }
    }

    interface ComponentListener {
        fun onComponentReady(component: UserComponent)
    }
}

suspend fun UserComponentHolder.awaitUserComponent() : UserComponent {
    return userComponentFlow().first()
}

fun UserComponentHolder.userComponentFlow(): Flow<UserComponent> {
    return channelFlow {
        // addListener checks the looper, so the flow must be collected on the logic looper's
        // thread; if the profile is removed nothing is ever emitted and first() keeps suspending
        // until cancelled.
        val listenerSubscription = addListener(ProducerComponentListener(this))
        awaitClose {
            listenerSubscription?.close()
        }
    }
}
