/*
 * Toolbar configuration that overrides nothing, so every Config member keeps its interface
 * default.
 */
package com.yandex.messaging.ui.toolbar

class BaseToolbarConfiguration : MessengerToolbarUi.Config
