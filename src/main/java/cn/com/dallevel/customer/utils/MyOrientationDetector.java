/*
 * Turns each device tilt reading into the rotation that camera 0 needs and keeps the latest value
 * for getOrientation. Readings taken while the device lies flat are skipped.
 */
package cn.com.dallevel.customer.utils;

import android.content.Context;
import android.hardware.Camera;
import android.view.OrientationEventListener;

/**方向检测
 *
 */
public class MyOrientationDetector extends OrientationEventListener {
	private int Orientation=0;
	public int getOrientation(){
		
		return Orientation;
	}
	public MyOrientationDetector(Context context) {
		super(context);
	}

	@Override
	public void onOrientationChanged(int orientation) {
		if(orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return;  
		  android.hardware.Camera.CameraInfo info =  
		         new android.hardware.Camera.CameraInfo();  
		  Camera.getCameraInfo(0, info);  
		  // Rounds to the nearest multiple of 90: 130 gives 175/90*90 = 90, and 350 gives 360.
		  orientation = (orientation + 45) / 90 * 90;  
		  int rotation = 0;  
		  if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {  
		      // A front camera mirrors, so the tilt is subtracted: a sensor angle of 270 with a
		      // tilt of 90 gives (270-90+360)%360 = 180.
		      rotation = (info.orientation - orientation + 360) % 360;  
		  } else {  // back-facing camera  
		      rotation = (info.orientation + orientation) % 360;  
		  } 
		  Orientation=rotation;
		
	}
	
}
