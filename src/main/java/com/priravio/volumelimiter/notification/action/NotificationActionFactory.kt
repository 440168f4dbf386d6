/*
 * Maps notification action ids to action objects; content actions come from the NoAction and
 * OpenApp instances passed in.
 */
package com.priravio.volumelimiter.notification.action

import com.priravio.volumelimiter.notification.action.button.ButtonAction
import com.priravio.volumelimiter.notification.action.button.ButtonActionId
import com.priravio.volumelimiter.notification.action.content.ContentAction
import com.priravio.volumelimiter.notification.action.content.ContentActionId
import com.priravio.volumelimiter.notification.action.content.NoAction
import com.priravio.volumelimiter.notification.action.content.OpenApp

class NotificationActionFactory(
    private val noAction: NoAction,
    private val openApp: OpenApp,
) {
    /**
     * The when covers every ContentActionId, so OPEN_APP yields openApp and NONE yields noAction,
     * and each call returns the same injected instance.
     */
    fun getContentAction(actionId: ContentActionId): ContentAction {
        return when(actionId) {
            ContentActionId.OPEN_APP -> openApp
            ContentActionId.NONE -> noAction
        }
    }

    fun getButtonAction(actionId: ButtonActionId): ButtonAction? {
        return null
    }
}
