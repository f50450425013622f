/*
 * Holds one carousel slide: its image address, title, description and the action address it opens.
 * Every field is nullable and defaults to null.
 */
package com.talvatec.live.model

/**
 * 轮播图
 */
class BannerItem {
    var imageUrl: String? = null

    var title: String? = null

    var description: String? = null

    var actionUrl: String? = null

    // Constructors
    constructor(imageUrl: String?, title: String?, description: String?, actionUrl: String?) {
        this.imageUrl = imageUrl
        this.title = title
        this.description = description
        this.actionUrl = actionUrl
    }

    constructor()
}
