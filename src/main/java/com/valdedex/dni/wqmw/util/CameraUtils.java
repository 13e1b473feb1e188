package com.valdedex.dni.wqmw.util;

import android.hardware.Camera;

import java.util.List;

/**
 * Camera ids and their largest picture size.
 */
public class CameraUtils {

    /**
     * The id of the first back camera, -1 when there is none.
     */
    public static int hasBackCamera() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * The id of the first front camera, -1 when there is none.
     */
    public static int hasFrontCamera() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The largest picture size of a camera in units of ten thousand pixels, e.g. 4000*3000 gives
     * "1200万"; "" for no camera (-1) or one that can't be opened.
     */
    public static String getCameraPixels(int cameraId) {
        if (cameraId < 0) {
            return "";
        }
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            List<Camera.Size> sizes = camera.getParameters().getSupportedPictureSizes();
            long maxPixels = 0;
            for (Camera.Size size : sizes) {
                maxPixels = Math.max(maxPixels, (long) size.width * size.height);
            }
            return maxPixels / 10000 + "万";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
