package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow as z0_2

/**
 * 跨房状态
 */
data class CoHostState(
    /**
     * 跨房状态：当前主播与其他房间主播的连线状态
     */
    val coHostStatus: z0_2<CoHostStatus>,

    /**
     * 已连接状态
     */
    val connected: z0_2<List<SeatUserInfo>>,

    /*
     * 被邀请方
     */
    val invitee: z0_2<SeatUserInfo?>,

    /*
     * 申请主播列表
     */
    val applicants: z0_2<List<SeatUserInfo>>,

    /**
     * 邀请候选主播列表
     */
    private val candidates: z0_2<List<SeatUserInfo>>
)
