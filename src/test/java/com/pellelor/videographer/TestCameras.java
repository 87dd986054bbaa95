/*
 * Registers a camera with Robolectric's CameraManager shadow. It builds characteristics whose
 * stream configuration map lists each given output size and whose sensor orientation is set, then
 * adds them under the given id.
 */
package com.pellelor.videographer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/** The device's cameras for the tests: Robolectric's camera shadow with the given id, orientation and output sizes. */
public final class TestCameras {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private TestCameras() {
    }

    public static void add(Context context, String id, int orientation, Size... sizes) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
        // With no sizes the map is built with no output sizes.
        for (Size size : sizes) {
            map.addOutputSize(size);
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, orientation);
        // The camera goes to the context's CameraManager, so code asking that manager sees it.
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera(id, characteristics);
    }
}
