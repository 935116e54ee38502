/*
 * Drives the phone's LED as a torch through the old Camera API: on opens the camera, sets torch
 * mode and starts a preview, and off stops that preview and releases the camera, swallowing
 * runtime failures.
 */
package com.melnolor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;

public class FlashLight {
	
	/**
	 * Shared by both calls, so off acts on whichever camera on last opened.
	 */
	static Camera camera;
	
	public static void turnFlashLightOn() {
		try{
			   // Opens the camera and switches its flash to torch mode
			   camera = Camera.open();
			   Parameters parameters = camera.getParameters();
			   parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
			   camera.setParameters(parameters);
			   camera.startPreview();
			   }catch(RuntimeException e){
			   }
	}
	
	public static void turnFlashLightOff() {
	try{
		camera.stopPreview();
		camera.release();
		}catch(RuntimeException e){
			
		}

	}

	/*
	 * Checks if user's phone contains flash functionality
	 */
	public static boolean checkIfFlashAvailable(Context con) {
		return con.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH);
	}


}
