package com.priravio.volumelimiter.notification.action.button

/**
 * A button of the service's notification; it has none yet.
 */
enum class ButtonActionId
