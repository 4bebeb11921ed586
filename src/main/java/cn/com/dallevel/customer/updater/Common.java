/*
 * Holds the Context that the updater classes use to get system services. It also opens the package
 * installer on an APK stored in external storage and checks whether a named process is running.
 * SetCurrentContext must run first, because both other methods read CurrentContext directly.
 */
package cn.com.dallevel.customer.updater;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.List;

public class  Common {
    public static Context CurrentContext = null;
    public static void SetCurrentContext(Context context){
    	CurrentContext = context;
    }
	public static void StartProcess() {
		try {
			Context context = CurrentContext;
			// The APK path is the external storage root joined with CLIENT_NAME, which is read at
			// call time and so can be changed.
			Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(),CLIENT_NAME));
			Intent intent = new Intent(Intent.ACTION_VIEW);  
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        intent.setDataAndType(uri,
	                "application/vnd.android.package-archive");  
	        // Any exception is caught and ignored, including a null CurrentContext, so the caller
	        // gets no sign that the launch failed.
	        context.startActivity(intent); 
		} catch (Exception ex) {
		}
		
	}

	public static boolean ExistsProcess(){
		 ActivityManager am = (ActivityManager) CurrentContext.getSystemService(Context.ACTIVITY_SERVICE); 
		 List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
		 for(ActivityManager.RunningAppProcessInfo rapi:list){
			 // Only an exact, case-sensitive match on the process name counts.
			 if(rapi.processName.equals("rvts.client")){
				 return true;
			 }
		 }
		 return false;
	}
	
	public static String CLIENT_NAME = "client.apk";
}
