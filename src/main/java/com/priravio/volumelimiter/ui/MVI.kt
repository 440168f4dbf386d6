/*
 * Marker interfaces that each screen's state and side-effect types implement.
 */
package com.priravio.volumelimiter.ui

/**
 * Marker types of the screens' model-view-intent contract.
 */
interface MVI {
    interface State

    interface SideEffect
}
