/*
 * Collects a snapshot of device, carrier, app and network details into a DAQ_DeviceInfo for later
 * sending or storage. GetDevInfo fills the fields one after another from TelephonyManager, the
 * screen configuration, Build and the package manager, calling the other static helpers for the
 * derived values. Each helper returns a fallback string in place of some failures, and GetDevInfo
 * itself swallows any exception, so callers always get an object back, possibly only partly
 * filled.
 */
package cn.com.dallevel.customer.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.com.dallevel.customer.db.DAQ_DeviceInfo;

public class DAQHelper
{
	// 获取设备信息
	public static DAQ_DeviceInfo GetDevInfo(
		Context context)
	{
		// Created outside the try so it is returned even when a step throws; any field after the
		// failing step keeps its Java default (null or 0).
		DAQ_DeviceInfo DeviceInfo = new DAQ_DeviceInfo();
		try
		{
			TelephonyManager telephonyManager = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);

			// 客户端类型
			DeviceInfo.ClientType = isTablet(context) ? "PAD" : "MOBILE";
			// 客户端操作系统版本
			DeviceInfo.ClientOSAndVersion = String.format(
				"Android %s",
				android.os.Build.VERSION.RELEASE);
			//客户端品牌型号
			DeviceInfo.ClientBrandAndModel = android.os.Build.MODEL;
			//客户端ID 设备唯一标识
			DeviceInfo.ClientId = telephonyManager.getDeviceId();

			//客户端运营商通道 标识
			String strSubID = telephonyManager.getSubscriberId();
			// A missing subscriber ID is stored as an empty string, so ClientSubId is never null
			// once this step runs.
			if (strSubID == null)
				strSubID = "";
			DeviceInfo.ClientSubId = strSubID;
			//运营商名称
			DeviceInfo.Operators = getSimOperatorName(telephonyManager
				.getSimOperator());
			// 当前APP版本号
			DeviceInfo.AppVersion = getVersion(context);
			DeviceInfo.UserType = "Owner";
			DeviceInfo.AppKey = "tallaTor";
			
			//当前网络类型
			DeviceInfo.Networks = getNetworkTypeName(context);
		}
		catch (Exception e)
		{
		}
		return DeviceInfo;
	}

	// 判断当前apk的版本
	public static String getVersion(
		Context context)// 获取版本号
	{
		// Stays "未知" if the package lookup throws.
		String curVersion = "未知";
		try
		{
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(
				context.getPackageName(),
				0);
			curVersion = info.versionName;
		}
		catch (Exception e)
		{
		}
		return curVersion;
	}

	// 判断当前设备的类型
	private static boolean isTablet(
		Context context)
	{
		// Keeps only the size bits of screenLayout; the size constants rise in order (NORMAL 2,
		// LARGE 3, XLARGE 4), so a large or xlarge screen counts as a tablet and a normal one does
		// not.
		int type = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
		if (type >= Configuration.SCREENLAYOUT_SIZE_LARGE)
		{
			return true;
		}
		return false;
	}

	// 判断当前sim卡的  运营商
	public static String getSimOperatorName(
		String operator)
	{
		String simOperator = "UNKNOW";
		// Exact string match on the operator code; two codes share one label and any other code,
		// including an empty string, yields "UNKNOW". A null argument throws here, which
		// GetDevInfo catches, leaving Operators and the later fields unset.
		if (operator.equals("46000") || operator.equals("46002"))
			simOperator = "CMCC";
		else if (operator.equals("46001"))
			simOperator = "CUCC";
		else if (operator.equals("46003"))
			simOperator = "CTCC";
		return simOperator;
	}

	//判断当前网络类型  
	public static String getNetworkTypeName(
		Context ctx)
	{
		// Kept when the active network is neither WiFi nor mobile, or its mobile subtype is not in
		// the lists below.
		String netWorkType = "未知";
		try
		{
			try
			{
				//判断是否网络连接
				ConnectivityManager manager = (ConnectivityManager)ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = manager.getActiveNetworkInfo();
				// No active network info is read as being offline.
				if (info == null)
				{
					netWorkType = "未连接网络";
				}
				else if (info.getType() == ConnectivityManager.TYPE_WIFI)
				{
					netWorkType = "WIFI";
				}
				//判断是3G 还是2G网络
				else if (info.getType() == ConnectivityManager.TYPE_MOBILE)
				{
					// Matched by exact subtype name, e.g. "HSPA" gives "3G" and "LTE" gives "4G";
					// unlisted names leave the default.
					String mobileSubType = info.getSubtypeName();
					if (mobileSubType.equals("GPRS")
						|| mobileSubType.equals("EDGE")
						|| mobileSubType.equals("CDMA"))
						netWorkType = "2G";
					else if (mobileSubType.equals("UMTS")
						|| mobileSubType.equals("HSDPA")
						|| mobileSubType.equals("EVDO_0")
						|| mobileSubType.equals("EVDO_A")
						|| mobileSubType.equals("HSUPA")
						|| mobileSubType.equals("HSPA")
						|| mobileSubType.equals("EVDO_B")
						|| mobileSubType.equals("EHRPD")
						|| mobileSubType.equals("HSPAP"))
						netWorkType = "3G";
					else if (mobileSubType.equals("LTE"))
						netWorkType = "4G";
				}
			}
			catch (Exception e)
			{
				// The outer catch of Throwable means nothing from this method escapes, including
				// anything thrown while logging.
				Log.i("info", e.getMessage());
			}
		}
		catch (Throwable e)
		{
		}
		return netWorkType;
	}
}
