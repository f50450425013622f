package com.talvatec.live.model

class ProductCategory @JvmOverloads constructor(
    var id: String?,
    var name: String?,
    var iconRes: Int,
    var isSelected: Boolean = false
) {
    // Getters and setters are automatically generated for Kotlin classes
}
