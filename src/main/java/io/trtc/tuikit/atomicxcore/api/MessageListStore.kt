package io.trtc.tuikit.atomicxcore.api

import app.liveroom.MessageListStoreImpl
import kotlin.jvm.JvmStatic

/**
 * 通用消息列表 Store。
 *
 * 每个实例只作用于构造时指定的**单个会话**（由 [conversationID] 标识）。
 */
abstract class MessageListStore(
    /** 绑定的会话 ID */
    open val conversationID: String,
    /** 消息列表模式（见 [MessageListType]）。 */
    open val messageListType: MessageListType
) {
    /** 消息拉取与分页状态 */
    abstract val messageListState: MessageListState

    /**
     * 拉取消息。
     *
     * @param option 拉取参数
     * @param callback 完成回调
     */
    abstract fun fetchMessageList(option: MessageFetchOption, callback: CompletionHandler? = null)

    /**
     * 快捷分页方法：按方向拉取更多消息。
     *
     * @param direction 方向
     * @param callback 完成回调
     */
    abstract fun fetchMoreMessageList(direction: MessageFetchDirection, callback: CompletionHandler? = null)

    /**
     * 下载消息多媒体资源。
     *
     * @param message 消息对象
     * @param fileType 下载资源类型
     * @param callback 完成回调
     */
    abstract fun downloadMessageResource(message: MessageInfo, fileType: MessageMediaFileType, callback: CompletionHandler? = null)

    companion object {

        /**
         * 创建 [MessageListStore] 实例。
         * 每次调用返回独立实例。
         *
         * @param conversationID 绑定的会话 ID
         * @param messageListType 消息列表模式（见 [MessageListType]）。
         */
        @JvmStatic
        fun create(
            conversationID: String,
            messageListType: MessageListType,
        ): MessageListStore = MessageListStoreImpl(conversationID, messageListType)

    }
}
