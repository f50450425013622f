package io.trtc.tuikit.atomicxcore.api

/**
 * LiveCanvas - Canvas Configuration
 */
data class LiveCanvas(
    /**
     * Canvas width
     */
    public var w: Int = 0,

    /**
     * Canvas height
     */
    public var h: Int = 0,

    /**
     * Template ID
     */
    public var templateId: Int = 0x258
)
