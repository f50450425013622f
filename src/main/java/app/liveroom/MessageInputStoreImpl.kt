/*
 * Sends a MessageInfo in one conversation through the IM SDK. It reuses the message's raw SDK
 * message when present; otherwise it builds one from the body according to the message type. It
 * then sends a copy, fills that copy in as a self-sent message in SENDING state, and broadcasts
 * onMessageSendBegin through LiveEventCenter. MessageSendCallback handles the final outcome and
 * receives the same copy and the completion handler.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.LoginStore
import io.trtc.tuikit.atomicxcore.api.MessageInfo
import io.trtc.tuikit.atomicxcore.api.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.MessageStatus
import io.trtc.tuikit.atomicxcore.api.MessageType

class MessageInputStoreImpl(
    override val conversationID: String,
) : MessageInputStore(conversationID) {

    override fun sendMessage(message: MessageInfo, completion: CompletionHandler?) {
        // An existing rawMessage takes priority, and the body is only read when rawMessage is
        // null.
        val rawMessage = message.rawMessage ?: run {
            val messageBody = message.messageBody
            // Each type needs its required fields: sound needs a path, file needs a path and a
            // name, and video needs a path, a snapshot and a type. A missing field, a null body or
            // any other type yields null.
            when {
                messageBody != null -> when (message.messageType) {
                    MessageType.TEXT -> messageBody.text?.let { V2TIMManager.getMessageManager().createTextMessage(it) }
                    MessageType.IMAGE -> messageBody.originalImagePath?.let { V2TIMManager.getMessageManager().createImageMessage(it) }
                    MessageType.SOUND -> if (messageBody.soundPath != null)
                        V2TIMManager.getMessageManager().createSoundMessage(messageBody.soundPath, messageBody.soundDuration)
                    else null
                    MessageType.FILE -> if (messageBody.filePath != null && messageBody.fileName != null)
                        V2TIMManager.getMessageManager().createFileMessage(messageBody.filePath, messageBody.fileName)
                    else null
                    MessageType.VIDEO -> if (messageBody.videoPath != null && messageBody.videoSnapshotPath != null && messageBody.videoType != null)
                        V2TIMManager.getMessageManager().createVideoMessage(messageBody.videoPath, messageBody.videoType, messageBody.videoDuration, messageBody.videoSnapshotPath)
                    else null
                    // The bytes of the face name become the face data, passed alongside faceIndex.
                    MessageType.FACE -> messageBody.faceName?.let { V2TIMManager.getMessageManager().createFaceMessage(messageBody.faceIndex, it.toByteArray()) }
                    // Custom messages need data, while the description and the extension info may
                    // be null.
                    MessageType.CUSTOM -> messageBody.customMessage?.data?.let { V2TIMManager.getMessageManager().createCustomMessage(it, messageBody.customMessage?.description, messageBody.customMessage?.extensionInfo) }
                    else -> null
                }
                else -> null
            }
        }
        // Any failed conversion ends here with error 6017, before anything is sent or broadcast.
        if (rawMessage == null) {
            completion?.onFailure(6017, "Failed to convert message")
            return
        }
        // The copy, not the caller's object, receives the SDK message ID and the sending fields,
        // and this same copy is passed to MessageSendCallback.
        val sendMessage = message.copy()
        // The prefix decides the receiver: c2c_ IDs go to a user and group_ IDs go to a group,
        // with the other slot null.
        sendMessage.msgID = V2TIMManager.getMessageManager().sendMessage(
            rawMessage,
            if (conversationID.startsWith("c2c_")) conversationID.removePrefix("c2c_") else null,
            if (conversationID.startsWith("group_")) conversationID.removePrefix("group_") else null,
            V2TIMMessage.V2TIM_PRIORITY_NORMAL,
            false,
            null,
            MessageSendCallback(this, sendMessage, completion),
        )
        // These fields mark the pending message as the local user's and timestamp it from the raw
        // message for onMessageSendBegin listeners.
        sendMessage.isSelf = true
        sendMessage.rawMessage = rawMessage
        sendMessage.timestamp = rawMessage.timestamp
        sendMessage.status = MessageStatus.SENDING
        // sender is null if the login state holds no user info.
        sendMessage.sender = LoginStore.shared.loginState.loginUserInfo.value?.userID
        LiveEventCenter.notifyObservers(
            "onMessageSendBegin",
            mapOf("conversationID" to conversationID, "message" to sendMessage),
        )
    }
}
