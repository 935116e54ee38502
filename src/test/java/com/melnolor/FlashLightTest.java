/*
 * Drives FlashLightActivity through its toggle and checks the Camera it leaves in
 * FlashLight.camera: on sets torch mode and starts the preview, off stops and releases it, on
 * again opens a new camera, and pausing the screen releases that one too.
 */
package com.melnolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.widget.ToggleButton;

import com.torlevex.ledactor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FlashLightTest {

    @Test
    public void theToggleTurnsTheTorchOnAndOffAndLeavingTurnsItOff() {
        Robo.resetStatics();
        ActivityController<FlashLightActivity> screen = Robolectric.buildActivity(FlashLightActivity.class).setup();
        ToggleButton toggle = screen.get().findViewById(R.id.toggleFlashlight);

        toggle.performClick();
        // Read only after the first click, since the camera is set on switching on.
        Camera torch = FlashLight.camera;
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, torch.getParameters().getFlashMode());
        assertTrue(shadowOf(torch).isPreviewing());

        toggle.performClick();
        assertFalse(shadowOf(torch).isPreviewing());
        assertTrue(shadowOf(torch).isReleased());

        toggle.performClick();
        // Re-read because the released camera is not reused; a new one is expected.
        torch = FlashLight.camera;
        assertTrue(shadowOf(torch).isPreviewing());
        screen.pause();
        assertTrue(shadowOf(torch).isReleased());
    }
}
