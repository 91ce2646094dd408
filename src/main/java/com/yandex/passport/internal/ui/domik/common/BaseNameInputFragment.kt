package com.yandex.passport.internal.ui.domik.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.di.DomikComponent
import com.yandex.passport.internal.ui.domik.di.DomikDependencies

/**
 * The base of the sign-in screens where the user gives a first and a last name: the screen's model is
 * made from the process's graph when the screen is created ([createViewModel]); the screen is opened
 * for a flow's track ([baseNewInstance]); the next button hands the names, trimmed, to
 * [onNameEntered]. The subclass sets the [statefulReporter] the screen reports its opening and the
 * next press to.
 */
internal abstract class BaseNameInputFragment<V : BaseDomikViewModel, T : BaseTrack> : Fragment() {

    protected lateinit var viewModel: V
    protected lateinit var currentTrack: T
    protected lateinit var statefulReporter: DomikStatefulReporter
    protected lateinit var firstNameInput: EditText
    protected lateinit var lastNameInput: EditText
    private lateinit var nextButton: Button

    protected abstract val statefulScreen: DomikStatefulReporter.Screen

    protected abstract fun createViewModel(component: PassportProcessGlobalComponent): V

    protected abstract fun onNameEntered(firstName: String, lastName: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel(DiGraphHolder.getPassportProcessGlobalComponent())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.passport_fragment_domik_name_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstNameInput = view.findViewById(R.id.edit_first_name)!!
        lastNameInput = view.findViewById(R.id.edit_last_name)!!
        nextButton = view.findViewById(R.id.button_next)!!
        nextButton.setOnClickListener {
            statefulReporter.reportNextPressed()
            onNameEntered(firstNameInput.text.toString().trim(), lastNameInput.text.toString().trim())
        }
        statefulReporter.reportOpenScreen(statefulScreen)
    }

    /** The names are already in the inputs: only the next press is left, so the button takes the focus. */
    protected fun onNamesPrefilled() {
        nextButton.requestFocus()
    }

    /** The sign-in screens' graph for this screen's host and the track's properties. */
    protected fun getDomikComponent(): DomikComponent {
        val host = requireActivity() as DomikActivity
        return DiGraphHolder.getPassportProcessGlobalComponent().createDomikComponent(
            DomikDependencies(host, currentTrack.loginProperties, host.commonViewModel)
        )
    }

    companion object {
        /** A screen from [factory], opened for [track], with the arguments its subclass adds to. */
        fun <T : BaseTrack> baseNewInstance(track: T, factory: () -> BaseNameInputFragment<*, T>): BaseNameInputFragment<*, T> =
            factory().also {
                it.arguments = Bundle()
                it.currentTrack = track
            }
    }
}
