package app.camera.session;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.media.MediaRecorder;
import android.view.TextureView;

/**
 * What the running camera shares with its session callbacks and with the screens that drive it:
 * the current capture session, the preview's TextureView, the MediaRecorder and the Context that
 * CameraService was given. CameraService and the session callbacks set them.
 */
public final class AppContext {
    public static TextureView textureView;
    public static MediaRecorder mediaRecorder;
    public static Context context;
    private static CameraCaptureSession captureSession;

    public static CameraCaptureSession getCaptureSession() {
        return captureSession;
    }

    public static void setCaptureSession(CameraCaptureSession session) {
        captureSession = session;
    }

    public static MediaRecorder getMediaRecorder() {
        return mediaRecorder;
    }

    public static Context getContext() {
        return context;
    }

    private AppContext() {
    }
}
