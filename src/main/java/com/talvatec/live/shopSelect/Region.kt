/*
 * Region node with id, title, code, optional child regions and a selection flag, printed by its
 * title.
 */
package com.talvatec.live.shopSelect

public class Region @JvmOverloads constructor(
    @get:JvmName("getID") public var id: Int = 0,
    public var title: String? = null,
    public var code: String? = null
) {
    public var children: List<Region>? = null
    public var isSelected: Boolean = false

    override fun toString(): String {
        // A null title prints as an empty string.
        return title ?: ""
    }
}
