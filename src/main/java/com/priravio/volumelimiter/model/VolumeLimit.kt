/*
 * Holds a selected volume range as a minimum and a maximum integer.
 */
package com.priravio.volumelimiter.model

data class VolumeLimit(
    val selectedMin: Int,
    val selectedMax: Int,
)
