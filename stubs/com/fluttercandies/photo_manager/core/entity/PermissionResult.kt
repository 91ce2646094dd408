// Stand-in for the photo_manager Flutter plugin's (third-party) permission outcome, the values its handlers return.
package com.fluttercandies.photo_manager.core.entity

enum class PermissionResult { Denied, Authorized }
