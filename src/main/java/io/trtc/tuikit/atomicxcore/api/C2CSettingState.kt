package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow

/**
 * Each setting is a separate StateFlow, so each is read on its own.
 */
data class C2CSettingState(
    val nickname: StateFlow<String>,
    val avatarURL: StateFlow<String>,
    val signature: StateFlow<String>,
    val remark: StateFlow<String>,
    val isNotDisturb: StateFlow<Boolean>,
    val isPinned: StateFlow<Boolean>,
    val isContact: StateFlow<Boolean>,
    val isInBlacklist: StateFlow<Boolean>,
)
