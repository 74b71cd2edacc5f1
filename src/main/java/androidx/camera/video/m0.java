package androidx.camera.video;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.Timebase;

/**
 * Static default behaviour for {@link VideoOutput} methods.
 */
public abstract class m0 {

    public static Observable a(VideoOutput output) {
        // Emits a single null value that never changes.
        return ConstantObservable.withValue(null);
    }

    /**
     * Reports the stream as always active.
     */
    public static Observable b(VideoOutput output) {
        return StreamInfo.ALWAYS_ACTIVE_OBSERVABLE;
    }

    /**
     * State changes are ignored by default.
     */
    public static void c(VideoOutput output, VideoOutput.SourceState state) {
    }

    /** Forwards to the single-argument surface request callback, ignoring the timebase. */
    public static void d(VideoOutput output, SurfaceRequest request, Timebase timebase) {
        output.onSurfaceRequested(request);
    }
}
