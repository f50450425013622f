package app.liveroom;

/**
 * Resumes a continuation with a failure result wrapping the given exception
 */
public abstract class ErrorResumer {
    public static void resumeWithError(RoomException exception, kotlin.coroutines.Continuation<?> continuation) {
        // Callers must not resume the continuation again after this call.
        continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
    }
}
