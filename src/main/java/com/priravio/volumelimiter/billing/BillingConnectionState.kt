/*
 * Tracks the billing service link: none, being set up, or ready.
 */
package com.priravio.volumelimiter.billing

enum class BillingConnectionState {
    Disconnected,
    Connecting,
    Connected,
}
