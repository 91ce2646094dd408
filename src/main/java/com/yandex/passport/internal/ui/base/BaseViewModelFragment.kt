package com.yandex.passport.internal.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.util.ValueConsumer

/**
 * A screen run by a [BaseViewModel]: the model is made when the screen is created; while its view
 * is up, the model's progress and errors go to [setDialogVisible] and [onEventError].
 */
internal abstract class BaseViewModelFragment<V : BaseViewModel> : Fragment() {

    protected lateinit var viewModel: V

    protected abstract fun createViewModel(component: PassportProcessGlobalComponent): V

    protected abstract fun onEventError(eventError: EventError)

    protected abstract fun setDialogVisible(visible: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel(DiGraphHolder.getPassportProcessGlobalComponent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadingLiveData().observe(viewLifecycleOwner, ValueConsumer { setDialogVisible(it) })
        viewModel.errorLiveData().observe(viewLifecycleOwner, ValueConsumer { onEventError(it) })
    }
}
