/*
 * Builds CaptureActivity under Robolectric with a picture handed to CameraManager. A decodable
 * code must finish the screen with RESULT_OK and the decoded text under the "result" extra. With
 * no picture, the screen must keep taking frames and set no result. The After method clears the
 * picture so that a picture set in one test is not there when the next test starts.
 */
package com.weldavio.zxht.ui.qrcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.weldavio.zxht.R;
import com.weldavio.zxht.ScreenTest;
import com.weldavio.zxht.ui.qrcodes.camera.CameraManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scanner against the camera stand-in: a picture with a code is answered, no picture is not. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest extends ScreenTest {

    @After
    public void takePictureAway() {
        CameraManager.setPicture(null);
    }

    @Test
    public void aQrCodeInFrontOfTheCameraIsAnsweredAsTheResult() throws Exception {
        CameraManager.setPicture(qrPicture("6901234567892"));
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        waitFor(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("6901234567892", shadowOf(scanner).getResultIntent().getStringExtra("result"));
        // The viewfinder's points list must hold at least one entry, so the test checks the
        // drawing side of decoding as well as the returned result.
        assertFalse(((ViewfinderView) scanner.findViewById(R.id.viewfinder_view)).points.isEmpty());
    }

    @Test
    public void withNoPictureNothingIsFoundAndTheScannerKeepsScanning() {
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        int start = CameraManager.framesTaken();
        // The frame count is taken after setup, so waiting for three more frames shows that
        // capture went on after empty frames before the test checks that the screen is not
        // finishing.
        waitFor(() -> CameraManager.framesTaken() >= start + 3);
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(scanner).getResultIntent());
    }
}
