package com.yandex.quark.lite

import android.content.Context
import com.yandex.quark.configuration.QuarkConfig
import com.yandex.quark.lite.setup.QuarkInitializerImpl
import com.yandex.quark.setup.QuarkInitializer

/** The lite SDK's entry point: an initializer that builds a [QuarkImpl] from [config]. */
fun QuarkInitializer.Companion.createQuarkInitializer(config: QuarkConfig, context: Context): QuarkInitializer =
    QuarkInitializerImpl(context.applicationContext, config)
