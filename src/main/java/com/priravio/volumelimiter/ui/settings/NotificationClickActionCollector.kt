/*
 * Copies each content action id emitted by the stored click-action preference into
 * SettingsViewModel's view state. SettingsViewModel's init collects it on the IO dispatcher.
 */
package com.priravio.volumelimiter.ui.settings

import com.priravio.volumelimiter.notification.action.content.ContentActionId
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class NotificationClickActionCollector (private val model: SettingsViewModel) : FlowCollector<ContentActionId> {

    override suspend fun emit(actionId:ContentActionId): Unit {

        // The latest content action id always wins; earlier emissions are overwritten.
        model._viewState.update { state -> state.copy(notificationClickAction = actionId) }
    }
}
