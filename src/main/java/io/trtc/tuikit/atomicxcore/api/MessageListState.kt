package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow

/**
 * 消息列表状态（响应式数据）。
 *
 * @param messageList 消息列表
 * @param messageListChangeReason 最近一次 messageList 变化的触发原因
 * @param hasMoreOlderMessage 是否还有更旧的消息可拉取
 * @param hasMoreNewerMessage 是否还有更新的消息可拉取
 */
data class MessageListState(
    val messageList: StateFlow<List<MessageInfo>>,
    val messageListChangeReason: StateFlow<MessageListChangeReason>,
    val hasMoreOlderMessage: StateFlow<Boolean>,
    val hasMoreNewerMessage: StateFlow<Boolean>
)
