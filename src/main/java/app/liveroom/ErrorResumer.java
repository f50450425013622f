package app.liveroom;

/**
 * Resumes a continuation with a failure result wrapping the given exception
 */
public abstract class ErrorResumer {
    public static void resumeWithError(RoomException exception, ns.p_2 continuation) {
        // Callers must not resume the continuation again after this call.
        continuation.resumeWith(sq.f1_2.b(sq.g1_2.a(exception)));
    }
}
