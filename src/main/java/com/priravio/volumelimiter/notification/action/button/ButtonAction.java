/*
 * Declares an empty interface with no methods, so implementers share only the type.
 */
package com.priravio.volumelimiter.notification.action.button;

public interface ButtonAction {
}
