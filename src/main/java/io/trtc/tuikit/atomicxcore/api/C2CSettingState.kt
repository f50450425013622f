package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow as z0_2

/**
 * Each setting is a separate z0_2, so each is read on its own.
 */
data class C2CSettingState(
    val nickname: z0_2<String>,
    val avatarURL: z0_2<String>,
    val signature: z0_2<String>,
    val remark: z0_2<String>,
    val isNotDisturb: z0_2<Boolean>,
    val isPinned: z0_2<Boolean>,
    val isContact: z0_2<Boolean>,
    val isInBlacklist: z0_2<Boolean>,
)
