package com.talvatec.live.model

/** A points-mall item as the shop list returns it. */
class Shop(
    val name: String? = null,
    val description: String? = null,
    val price: Double = 0.0,
    val imageUrl: String? = null
)
