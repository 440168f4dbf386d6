package com.priravio.volumelimiter.model

/**
 * Where an upsell was shown; analytics logs its name.
 */
enum class UpsellType
