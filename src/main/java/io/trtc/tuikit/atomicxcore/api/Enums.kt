package io.trtc.tuikit.atomicxcore.api

enum class AudioChangerType { NONE, CHILD, LITTLE_GIRL, MAN, HEAVY_METAL, COLD, FOREIGNER, TRAPPED_BEAST, FATSO, STRONG_CURRENT, HEAVY_MACHINERY, ETHEREAL }
enum class AudioReverbType { NONE, KTV, SMALL_ROOM, AUDITORIUM, DEEP, LOUD, METALLIC, MAGNETIC }
enum class AudioRoute { SPEAKERPHONE, EARPIECE }
enum class BarrageType { TEXT, CUSTOM }
enum class BattleEndedReason { TIME_OVER, ALL_MEMBER_EXIT }
enum class CoHostLayoutTemplate(val value: Int) { GRID(1), FOCUS(2) }
enum class CoHostStatus { CONNECTED, DISCONNECTED }
enum class ContactType { USER, GROUP }
enum class ContactOnlineStatus { UNKNOWN, ONLINE, OFFLINE }
enum class ConversationType { UNKNOWN, C2C, GROUP }
enum class CoreViewType { PLAY_VIEW, PUSH_VIEW }
enum class DeviceControlPolicy { FORCE_OPEN, UNLOCK_ONLY }
enum class DeviceError { NO_ERROR, NO_DEVICE_DETECTED, NO_SYSTEM_PERMISSION, UNKNOWN_ERROR }
enum class DeviceStatus { OFF, ON }
enum class LiveEndedReason { ENDED_BY_HOST, ENDED_BY_SERVER }
enum class LiveKickedOutReason { BY_ADMIN, BY_LOGGED_ON_OTHER_DEVICE, BY_SERVER, FOR_NETWORK_DISCONNECTED, FOR_JOIN_ROOM_STATUS_INVALID_DURING_OFFLINE, FOR_COUNT_OF_JOINED_ROOMS_EXCEED_LIMIT }
enum class MessageFetchDirection { OLDER, NEWER, BOTH }
enum class MessageForwardType { SEPARATE, MERGED }
enum class MessageListChangeReason { UNKNOWN, FETCH_MESSAGES, FETCH_MORE_MESSAGES, SEND_MESSAGE, RECV_MESSAGE, DELETE_MESSAGE }
enum class MessageListType { HISTORY, MERGED, PINNED, REPLIED }
enum class MessageMediaFileType { THUMB_IMAGE, LARGE_IMAGE, ORIGINAL_IMAGE, VIDEO_SNAPSHOT, VIDEO, SOUND, FILE }
enum class MessageStatus { INIT, SENDING, SEND_SUCCESS, SEND_FAIL, DELETED, LOCAL_IMPORTED, RECALLED, VIOLATION }
enum class MessageType { UNKNOWN, TEXT, CUSTOM, IMAGE, SOUND, VIDEO, FILE, FACE, SYSTEM }
enum class MirrorType { AUTO, ENABLE, DISABLE }
enum class MoveSeatPolicy { ABORT_WHEN_OCCUPIED, FORCE_REPLACE, SWAP_POSITION }
enum class NetworkQuality { UNKNOWN, EXCELLENT, GOOD, POOR, BAD, VERY_BAD, DOWN }
enum class NoResponseReason { TIMEOUT, ALREADY_HANDLED }
enum class Role { OWNER, ADMIN, GENERAL_USER }
enum class TakeSeatMode { FREE, APPLY }
enum class VideoQuality { QUALITY_360P, QUALITY_540P, QUALITY_720P, QUALITY_1080P }
