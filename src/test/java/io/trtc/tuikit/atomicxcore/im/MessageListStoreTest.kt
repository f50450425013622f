/*
 * Checks MessageListStore with MessageInputStore and MessageActionStore as a chat screen uses
 * them. `open` makes a HISTORY store for one conversation and fetches it at once; `fiveFromA`
 * leaves five messages from a in b's view. Each test sends as one user and logs in as the other to
 * read, with `ok` and `call` waiting on every step. The tests cover paging both ways and around
 * one message, every message kind, recall, delete and media download, then paging errors, the
 * image filter, an incoming group message, sends to a blocker and recall by someone other than the
 * sender.
 */
package io.trtc.tuikit.atomicxcore.im

import com.tencent.imsdk.v2.IMCloud
import io.trtc.tuikit.atomicxcore.api.ContactListStore
import io.trtc.tuikit.atomicxcore.api.CustomMessageInfo
import io.trtc.tuikit.atomicxcore.api.C2CSettingStore
import io.trtc.tuikit.atomicxcore.api.MessageActionStore
import io.trtc.tuikit.atomicxcore.api.MessageBody
import io.trtc.tuikit.atomicxcore.api.MessageFetchDirection
import io.trtc.tuikit.atomicxcore.api.MessageFetchOption
import io.trtc.tuikit.atomicxcore.api.MessageFilterType
import io.trtc.tuikit.atomicxcore.api.MessageInfo
import io.trtc.tuikit.atomicxcore.api.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.MessageListStore
import io.trtc.tuikit.atomicxcore.api.MessageListType
import io.trtc.tuikit.atomicxcore.api.MessageMediaFileType
import io.trtc.tuikit.atomicxcore.api.MessageStatus
import io.trtc.tuikit.atomicxcore.api.MessageType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** One conversation's messages as a chat screen uses them. */
class MessageListStoreTest : ImTest() {
    /**
     * Texts in list order, oldest first; non-text messages give null.
     */
    private fun MessageListStore.texts() = messageListState.messageList.value.map { it.messageBody?.text }
    private fun MessageListStore.list() = messageListState.messageList.value

    /**
     * Each call makes a new store, so two opens on one conversation do not share state.
     */
    private fun open(conversationID: String, option: MessageFetchOption = MessageFetchOption()) =
        MessageListStore.create(conversationID, MessageListType.HISTORY).also { s -> ok { s.fetchMessageList(option, it) } }

    /** a sent m1..m5 to b; b is logged in. */
    private fun fiveFromA() {
        login("a")
        (1..5).forEach { send("c2c_b", "m$it") }
        login("b")
    }

    /**
     * Writes the bytes into the app's files directory, replacing any file of that name.
     */
    private fun file(name: String, bytes: ByteArray) = File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeBytes(bytes) }

    @Test fun olderPages() {
        fiveFromA()
        // A page of 2 holds the newest two, listed oldest first.
        val s = open("c2c_a", MessageFetchOption(pageCount = 2))
        assertEquals(listOf("m4", "m5"), s.texts())
        ok { s.fetchMoreMessageList(MessageFetchDirection.OLDER, it) }
        // Each older page is put in front of the list.
        assertEquals(listOf("m2", "m3", "m4", "m5"), s.texts())
        ok { s.fetchMoreMessageList(MessageFetchDirection.OLDER, it) }
        // The third page holds only m1, and after it no older messages remain.
        assertEquals(listOf("m1", "m2", "m3", "m4", "m5"), s.texts())
        assertFalse(s.messageListState.hasMoreOlderMessage.value)
    }

    @Test fun newerPages() {
        fiveFromA()
        // The list is oldest first, so the first message is m1.
        val m1 = open("c2c_a").list().first()
        // Fetching NEWER from m1 leaves m1 out and takes the next two.
        val s = open("c2c_a", MessageFetchOption(message = m1, direction = MessageFetchDirection.NEWER, pageCount = 2))
        assertEquals(listOf("m2", "m3"), s.texts())
        ok { s.fetchMoreMessageList(MessageFetchDirection.NEWER, it) }
        assertEquals(listOf("m2", "m3", "m4", "m5"), s.texts())
    }

    @Test fun around() {
        fiveFromA()
        val m3 = open("c2c_a").list()[2]
        // BOTH with a page of 1 takes one message each side of m3, plus m3 itself.
        val s = open("c2c_a", MessageFetchOption(message = m3, direction = MessageFetchDirection.BOTH, pageCount = 1))
        assertEquals(listOf("m2", "m3", "m4"), s.texts())
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) // native graphics, as the app's screenshot tests use: sizes are read there too
    fun sendEachKind() {
        // Each kind of message body is sent by a, then read as b.
        login("a")
        val mine = open("c2c_b")
        // `mapOf` keeps insertion order, so its keys are the send order the lists are compared to.
        val bodies = mapOf(
            MessageType.TEXT to MessageBody(text = "hi"),
            MessageType.IMAGE to MessageBody(originalImagePath = File(RuntimeEnvironment.getApplication().filesDir, "p.png")
                .apply { ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", this) }.path),
            MessageType.SOUND to MessageBody(soundPath = file("s.amr", byteArrayOf(3)).path, soundDuration = 4),
            MessageType.VIDEO to MessageBody(videoPath = file("v.mp4", byteArrayOf(5)).path, videoType = "mp4", videoDuration = 6,
                videoSnapshotPath = file("v.jpg", byteArrayOf(7)).path),
            MessageType.FILE to MessageBody(filePath = file("d.txt", byteArrayOf(8)).path, fileName = "d.txt"),
            MessageType.FACE to MessageBody(faceIndex = 9, faceName = "smile"),
            MessageType.CUSTOM to MessageBody(customMessage = CustomMessageInfo(data = byteArrayOf(10), description = "card")),
        )
        // Each send waits for its handler before the next, keeping the order.
        for ((type, body) in bodies) ok { MessageInputStore.create("c2c_b").sendMessage(MessageInfo(messageType = type, messageBody = body), it) }
        // a's open list holds the sent messages without a refetch.
        assertEquals(bodies.keys.toList(), mine.list().map { it.messageType })
        assertTrue(mine.list().all { it.isSelf && it.msgID != null })
        login("b")
        val got = open("c2c_a").list()
        // b receives every kind in the same order.
        assertEquals(bodies.keys.toList(), got.map { it.messageType })
        val b = got.map { it.messageBody!! }
        assertEquals("hi", b[0].text)
        // The image's size comes through as 3 by 2.
        assertEquals(3 to 2, b[1].originalImageWidth to b[1].originalImageHeight)
        assertEquals(4, b[2].soundDuration)
        assertEquals(6, b[3].videoDuration)
        assertEquals("d.txt", b[4].fileName)
        assertEquals(9 to "smile", b[5].faceIndex to b[5].faceName)
        assertArrayEquals(byteArrayOf(10), b[6].customMessage?.data)
        assertEquals("card", b[6].customMessage?.description)
        // None of b's received messages are marked as b's own.
        assertTrue(got.none { it.isSelf })
    }

    @Test fun recall() {
        login("a")
        send("c2c_b", "oops")
        val s = open("c2c_b")
        ok { MessageActionStore.create().recallMessage(s.list().single(), it) }
        // The sender's open list shows the recall at once.
        assertEquals(MessageStatus.RECALLED, s.list().single().status)
        login("b")
        val theirs = open("c2c_a").list().single()
        assertEquals(MessageStatus.RECALLED, theirs.status)
        // The receiver sees it recalled too, with the text gone.
        assertEquals(null, theirs.messageBody?.text)
    }

    @Test fun delete() {
        fiveFromA()
        val s = open("c2c_a")
        // Deletes m2, index 1 in oldest-first order, from b's view.
        ok { MessageActionStore.create().deleteMessage(s.list()[1], it) }
        assertEquals(listOf("m1", "m3", "m4", "m5"), s.texts())
        // A new store shows the deletion held.
        assertEquals(listOf("m1", "m3", "m4", "m5"), open("c2c_a").texts())
        login("a")
        // a still has all five, so a deletion touches only the deleter's copy.
        assertEquals(5, open("c2c_b").list().size)
    }

    @Test fun downloadMedia() {
        login("a")
        // Each source file holds one distinct byte, so each download can be traced to its source.
        val sources = listOf(file("p.png", byteArrayOf(1)), file("s.amr", byteArrayOf(2)), file("v.mp4", byteArrayOf(3)), file("v.jpg", byteArrayOf(4)), file("d.txt", byteArrayOf(5)))
        val send = MessageInputStore.create("c2c_b")
        ok { send.sendMessage(MessageInfo(messageType = MessageType.IMAGE, messageBody = MessageBody(originalImagePath = sources[0].path)), it) }
        ok { send.sendMessage(MessageInfo(messageType = MessageType.SOUND, messageBody = MessageBody(soundPath = sources[1].path, soundDuration = 1)), it) }
        ok { send.sendMessage(MessageInfo(messageType = MessageType.VIDEO, messageBody = MessageBody(videoPath = sources[2].path, videoType = "mp4", videoSnapshotPath = sources[3].path)), it) }
        ok { send.sendMessage(MessageInfo(messageType = MessageType.FILE, messageBody = MessageBody(filePath = sources[4].path, fileName = "d.txt")), it) }
        // The sources are deleted before b downloads, so the bytes read later can only come from
        // the sent copies.
        sources.forEach { it.delete() }
        login("b")
        val s = open("c2c_a")
        // The four messages come back in send order.
        val (image, sound, video, doc) = s.list()
        // Before a download, the image has no thumbnail path.
        assertEquals(null, image.messageBody?.thumbImagePath)
        // Each entry pairs a message, the resource to download and the body field that should then
        // hold its path, with the byte the file must contain; all three image sizes give the
        // image's byte 1.
        val wanted = listOf(
            Triple(image, MessageMediaFileType.THUMB_IMAGE, MessageBody::thumbImagePath) to 1,
            Triple(image, MessageMediaFileType.LARGE_IMAGE, MessageBody::largeImagePath) to 1,
            Triple(image, MessageMediaFileType.ORIGINAL_IMAGE, MessageBody::originalImagePath) to 1,
            Triple(sound, MessageMediaFileType.SOUND, MessageBody::soundPath) to 2,
            Triple(video, MessageMediaFileType.VIDEO, MessageBody::videoPath) to 3,
            Triple(video, MessageMediaFileType.VIDEO_SNAPSHOT, MessageBody::videoSnapshotPath) to 4,
            Triple(doc, MessageMediaFileType.FILE, MessageBody::filePath) to 5,
        )
        for ((w, byte) in wanted) {
            val (m, type, field) = w
            ok { s.downloadMessageResource(m, type, it) }
            // The message is read again from the list by msgID, since the download updates the
            // list's copy and not `m`.
            val body = s.list().first { it.msgID == m.msgID }.messageBody!!
            val path = field.get(body)!!
            assertArrayEquals("$type", byteArrayOf(byte.toByte()), File(path).readBytes())
            // Downloading leaves the body's text empty.
            assertEquals(null, body.text)
        }
        val image2 = s.list()[0].messageBody!!
        // The three image sizes are saved to three different paths.
        assertEquals(3, setOf(image2.thumbImagePath, image2.largeImagePath, image2.originalImagePath).size)
    }

    // Rules the jobs rest on.

    @Test fun pagingNeedsAFetchAndStopsAtTheEnd() {
        fiveFromA()
        val s = MessageListStore.create("c2c_a", MessageListType.HISTORY)
        // Paging before any fetch fails, with an error naming fetchMessagesInternal.
        assertEquals("6017 Please call fetchMessagesInternal first", call { s.fetchMoreMessageList(MessageFetchDirection.OLDER, it) })
        ok { s.fetchMessageList(MessageFetchOption(pageCount = 10), it) }
        // A page of 10 over 5 messages takes them all, so asking for older ones fails.
        assertEquals("6017 No more older message", call { s.fetchMoreMessageList(MessageFetchDirection.OLDER, it) })
    }

    @Test fun imageFilterKeepsOnlyImages() {
        login("a")
        send("c2c_b", "text")
        val p = file("p.png", byteArrayOf(1))
        ok { MessageInputStore.create("c2c_b").sendMessage(MessageInfo(messageType = MessageType.IMAGE, messageBody = MessageBody(originalImagePath = p.path)), it) }
        // With the image filter, only the image is returned and the text is left out.
        assertEquals(listOf(MessageType.IMAGE), open("c2c_b", MessageFetchOption(filterType = MessageFilterType.Image)).list().map { it.messageType })
    }

    @Test fun incomingGroupMessageJoinsTheOpenList() {
        login("a")
        val contacts = ContactListStore.create()
        ok { contacts.createGroup("Work", "team", handler = it) }
        // A group's conversation ID is "group_" followed by its group ID.
        val group = "group_" + contacts.contactListState.createdGroupID
        send(group, "first")
        val s = open(group)
        // The cloud delivers a custom message from b into the group; `idle()` lets it reach the
        // open list.
        IMCloud.sendGroupCustomMessage(contacts.contactListState.createdGroupID, "b", byteArrayOf(42))
        idle()
        // System messages are left out, so only the sent text and b's custom message are compared,
        // in that order.
        assertEquals(listOf(MessageType.TEXT, MessageType.CUSTOM), s.list().filter { it.messageType != MessageType.SYSTEM }.map { it.messageType })
        assertEquals("b", s.list().last().sender)
    }

    @Test fun sendFailsWhenBlocked() {
        login("b")
        // b blocks a, so a's later sends to b are refused.
        ok { C2CSettingStore.create("a").addToBlacklist(it) }
        login("a")
        val s = open("c2c_b")
        val r = call { MessageInputStore.create("c2c_b").sendMessage(MessageInfo(messageType = MessageType.TEXT, messageBody = MessageBody(text = "hello?")), it) }
        // The refused send reports code 20007.
        assertTrue(r, r.startsWith("20007"))
        // The failed message stays in the open list, marked SEND_FAIL.
        assertEquals(MessageStatus.SEND_FAIL, s.list().single().status)
        // A text message with no body cannot be converted and fails with 6017.
        assertEquals("6017 Failed to convert message", call { MessageInputStore.create("c2c_b").sendMessage(MessageInfo(messageType = MessageType.TEXT), it) })
    }

    @Test fun onlySenderMayRecall() {
        fiveFromA()
        // b, who did not send the message, cannot recall it; the call fails with code 10007.
        assertTrue(call { MessageActionStore.create().recallMessage(open("c2c_a").list().first(), it) }.startsWith("10007"))
    }
}
