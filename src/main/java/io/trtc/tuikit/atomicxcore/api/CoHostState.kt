package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow

/**
 * 跨房状态
 */
data class CoHostState(
    /**
     * 跨房状态：当前主播与其他房间主播的连线状态
     */
    val coHostStatus: StateFlow<CoHostStatus>,

    /**
     * 已连接状态
     */
    val connected: StateFlow<List<SeatUserInfo>>,

    /*
     * 被邀请方
     */
    val invitee: StateFlow<SeatUserInfo?>,

    /*
     * 申请主播列表
     */
    val applicants: StateFlow<List<SeatUserInfo>>,

    /**
     * 邀请候选主播列表
     */
    private val candidates: StateFlow<List<SeatUserInfo>>
)
