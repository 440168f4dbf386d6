/*
 * A dropdown entry's label and selectability; entries are enabled by default.
 */
package com.priravio.volumelimiter.model

data class DropdownItem(
    val name: String,
    val isEnabled: Boolean = true,
)
