/*
 * Sets up process-wide state when the app starts: device info, a once-a-minute check that restarts
 * push when it is disconnected, a crash handler, version numbers and the image loader. Usage
 * events are recorded in two hops. A Save method queues a task on the thread pool, which sends a
 * message to a Handler; the Handler adds the stored user and the GPS position and writes a
 * MobileInfo or UserBehavior row through DBHelper_GreenDao. ReadDataInfo later uploads the stored
 * rows and deletes them only when the server answers code 0. Static getters hand out lazily built
 * DaoMaster, DaoSession and database objects.
 */
package cn.com.dallevel.customer.utils;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.com.dallevel.customer.common.DAQHelper;
import cn.com.dallevel.customer.common.TimeHelper;
import cn.com.dallevel.customer.db.DAQ_DeviceInfo;
import cn.com.dallevel.customer.db.DBHelper_GreenDao;
import cn.com.dallevel.customer.db.DaoMaster;
import cn.com.dallevel.customer.db.DaoSession;
import cn.com.dallevel.customer.db.MobileInfo;
import cn.com.dallevel.customer.db.UserBehavior;
import cn.com.dallevel.customer.entities.UserInfo;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.GsonUtil;
import cn.com.dallevel.customer.service.Service;

import com.baidu.android.pushservice.PushManager;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tallator.mcarportframework.webserver.module.ResponseStatus;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UIApplication  extends Application{
     /**
      * onCreate replaces this with the real application, so a bare instance made by an earlier
      * GetInstance call is dropped.
      */
     private static UIApplication instance;
     /**
      * Filled in onCreate and read by handleMessage for event 0, so device events need onCreate to
      * have finished without error.
      */
     public static DAQ_DeviceInfo dev;
     /**
      * Application context, null until onCreate; every database, preference and GPS call in this
      * class goes through it.
      */
     public static Context ctx;      //上下文
     /**
      * Overwritten with the package versionCode at startup; stays 0 if that lookup fails.
      */
     public   static int localVersion=0;
     public   static int serverVersion=2;
     public static String serverVersionDes="";
     public static String localVersionDes="V1.0.0.0";
     public static String newVersionContent="";
     public static String localVersionName="";
     public static String downloadDir = "updater";
     public static Toast toast=null;
     /**
      * Two worker threads shared by the Save methods and ReadDataInfo; GetThread hands out this
      * same pool.
      */
     public   ExecutorService fixedThreadPool = Executors.newFixedThreadPool(2);//线程池
     private static DaoMaster daoMaster;
     private static DaoSession daoSession;  
     /**
      * Only getSQLDatebase assigns this field; getDaoMaster opens its database into a local
      * variable of the same name.
      */
     public  static SQLiteDatabase db;
     public static final String DB_NAME = "cbdtcustomer.db";
     public static UIApplication GetInstance(){
    	 // Before onCreate a constructed Application stands in, so use ctx for context work.
    	 if(instance==null)
    		 instance=new UIApplication();
    	 return instance;
     }
     @Override
	public void onCreate() {
		super.onCreate();
		// All startup steps share one try with an empty catch, so if one step throws, the later
		// ones are skipped without notice; for example, the image loader then stays uninitialised.
		try 
		{
			ctx=this.getApplicationContext();
			instance=this;
			dev=DAQHelper.GetDevInfo(ctx);//获取设备信息
			
			//注册广播
			IntentFilter filter = new IntentFilter();  
	        filter.addAction(Intent.ACTION_TIME_TICK);  
	        // TIME_TICK arrives once a minute and can only be received by a receiver registered in
	        // code, as this one is.
	        this.registerReceiver(receiver, filter);
	        //保存异常日志
			CrashHandler crashHandler = CrashHandler.getInstance();
			crashHandler.init(getApplicationContext());
			// Installed on the thread running onCreate, which is the main thread.
			Thread.currentThread().setUncaughtExceptionHandler(crashHandler);
			PackageManager packageManager = getApplicationContext().getPackageManager();
			//版本检查
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
			UIApplication.localVersion=packInfo.versionCode;
			UIApplication.localVersionName=packInfo.versionName;
			// 初始化图片工具
			initImageLoader();
			
		}
		 catch (Exception exception)
		{
		}
	}
     /**
      * Returns null before onCreate has run.
      */
     public static Context getContext()
	 {
		return ctx; 
	 }

	@Override
	public void onLowMemory() 
	{
		super.onLowMemory();
	}
	/**
	 * 线程池 
	 */
	public ExecutorService GetThread()
	{
		 return fixedThreadPool;
	}
	/**
	 * 记录设备、APP、和用户的行为
	 * 
	 * 
	 */
   public Handler handler = new Handler() {  
        @Override  
        public void handleMessage(Message msg) {  
            super.handleMessage(msg);  
            MobileInfo mobileinfo=null;
            UserInfo user=null;
            String UserToken = "";
            int userID=0;
            String currTime =TimeHelper.GetCurrentDateTime();
            // With nothing saved, getUser returns a blank user, so uId is 0 and the token is
            // empty; null happens only when the read fails.
            user=SPUtils.getUser(ctx);
            if(user!=null)
            {
            	   // The long aId is narrowed to int, which keeps only its low 32 bits.
            	   userID=(int)user.getaId();
                   UserToken = user.getToken(); 
            }
            int uId = userID; 
            double jd=0;
            double wd=0;
            // With GPS off or no fix yet, both coordinates stay 0.
            if(GpsUtils.GetInstance(ctx).isOpenGPS()){ 
            	Location location=GpsUtils.GetInstance(ctx).GetLocation();
                 if(location!=null){
                	 jd=location.getLongitude();
                	 wd=location.getLatitude();
                 }
            }
            switch(msg.what)
            {
               // Event 0 comes from SaveMobiledata; msg.obj is the event ID, and the current time
               // fills every time field.
               case 0: {
            	        String eventId = (String)msg.obj;
            	        
                        mobileinfo=new MobileInfo(null,eventId,
                        		dev.AppKey,dev.AppVersion,currTime,
                        		currTime,jd,wd,
                        		UserToken,dev.ClientType,dev.ClientOSAndVersion,
                        		dev.ClientBrandAndModel,dev.ClientId,
                        		dev.ClientSubId,dev.UserType, uId,DAQHelper.getNetworkTypeName(ctx),dev.Operators,currTime);
                        DBHelper_GreenDao.getInstance(ctx).saveSession(mobileinfo);
            	  break;
               }
               // Event 1 comes from SaveUserBehaviorData and carries a map with the event type,
               // the event ID and the start time.
               case 1: {
               
            	   Map<String,String> map =(Map<String, String>)msg.obj;
            	   String beginTime = map.get("beginTime").toString();
            	   String eventType = map.get("eventType").toString();
            	   String eventId =  map.get("eventId").toString();
            	   // An empty start time becomes now, so the event's start and end times match.
            	   beginTime = "".equals(beginTime) ? currTime : beginTime;
            	   UserBehavior userBehavior = new UserBehavior(null,eventType,
            			   eventId,beginTime,
            			   currTime,jd,wd,
                   		UserToken,uId,DAQHelper.getNetworkTypeName(ctx),currTime);
            	  DBHelper_GreenDao.getInstance(ctx).saveSession(userBehavior);
            	   break;
               }
            }
        }  
    };  
    // A failed upload is resent this long after, reloading the stored rows.
    private static final long RESUBMIT_DELAY = 60000;
    /**
     * Retries are posted to handler, so a resubmit runs on the handler's thread rather than in the
     * pool.
     */
    private final Runnable resubmitMobiles = new Runnable() { public void run() { submitMobiles(); } };
    private final Runnable resubmitUserBehavior = new Runnable() { public void run() { submitUserBehavior(); } };
    /**
     * 上传设备信息，成功后从数据库删除
     */
    private void   submitMobiles()
    { 
    	
		  final List<MobileInfo> list=
				  DBHelper_GreenDao.getInstance(ctx).loadAllMobileInfo(); 
          // With no stored rows, nothing is sent and no retry is scheduled.
          if(list==null||list.size()==0){
        	  return;
          }
       		 String param= CreateRequestEntity.GetInstance(ctx).CreatParams(list);
   	         Service.getInstance().SendRequestWithParams("mobileInfo", param,new RequestCallBack<String>(this) {
		   
		   public void onFailure(HttpException exception, String message) 
			{
				
				// Retries a minute later, reloading the rows each time.
				handler.postDelayed(resubmitMobiles, RESUBMIT_DELAY);
	
			} 
			public void onSuccess(ResponseInfo<String> result) {
					ResponseStatus mbResponseStatus;
					mbResponseStatus = GsonUtil.fromJson(result.result,
					new TypeToken<ResponseStatus>() {
					});
					if(mbResponseStatus.getCode()==0)
					{
						// Deletes only the rows that were uploaded; rows saved while the request
						// was in flight wait for the next upload.
						for (MobileInfo mb : list) {
							DBHelper_GreenDao.getInstance(ctx).DeleteMobileInfo(mb);
						}
					}else{
					handler.postDelayed(resubmitMobiles, RESUBMIT_DELAY);
					}
				}
			});
   }
    private void   submitUserBehavior()
    {
    		  final List<UserBehavior> list=DBHelper_GreenDao.getInstance(ctx).loadAllUserBehavior(); 
    		  String param= CreateRequestEntity.GetInstance(ctx).CreatParams(list);
   	         Service.getInstance().SendRequestWithParams("userBehavior", param,new RequestCallBack<String>(this) {
		   
		   public void onFailure(HttpException exception, String message) 
			{
				// Retries a minute later.
				handler.postDelayed(resubmitUserBehavior, RESUBMIT_DELAY);
		    } 
			public void onSuccess(ResponseInfo<String> result) {
					ResponseStatus mbResponseStatus;
					mbResponseStatus = GsonUtil.fromJson(result.result,
					new TypeToken<ResponseStatus>() {
					});
					// Only a zero code clears the uploaded rows; anything else resends a minute later.
					if(mbResponseStatus.getCode()==0){
						for (UserBehavior userBehavior : list) {
							DBHelper_GreenDao.getInstance(ctx).DeleteUserBehavior(userBehavior);
						}
					}else{
						handler.postDelayed(resubmitUserBehavior, RESUBMIT_DELAY);
					}
				}
			});
    }
    //在线程池中上传已保存的数据
    public void ReadDataInfo(){
    
      // One pool task starts both uploads in turn; each only sends a request, and its outcome
      // arrives later through the callback.
      fixedThreadPool.execute(new Runnable() {  
		  @Override  
		  public void run() { 
			  //上传设备信息
			  submitMobiles();
			  //上传用户行为
			  submitUserBehavior();
			  
		   }  
		 });  
   }
    /**
     * 保存手机信息，包括设备的硬件信息，到数据库
     * @param eventId 事件ID
     */
      public void SaveMobiledata(final String eventId){
    	  try {
			// Blocks the caller for 50 ms before queuing the work; an interrupt only prints the
			// stack trace and then carries on.
			Thread.sleep(50);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
    	  fixedThreadPool.execute(new Runnable() {  
    		  @Override  
    		  public void run() {
    			   // The pool thread only forwards the event ID; the database write happens in
    			   // handleMessage on the handler's thread.
    			   Message msg = handler.obtainMessage(0,eventId);  
    	           handler.sendMessage(msg); 
    		   }  
    		 });  
      } 
      
  	/**
	 * 保存用户行为
	 * @param eventType
	 * @param eventId
	 */
     public void SaveUserBehaviorData(final String eventType,final String eventId){
    	   // An empty start time tells handleMessage to use the current time.
    	   SaveUserBehaviorData(eventType,eventId,"");
    }
     
     public void SaveUserBehaviorData(final String eventType,final String eventId,final String beginTime){
   	  try {
			Thread.sleep(50);
		    } 
   	  catch (InterruptedException e1) {
			e1.printStackTrace();
		    }
   	  fixedThreadPool.execute(new Runnable() {  
   		  @Override  
   		  public void run() { 
   			  // A Message carries one obj, so the three strings travel together in a map whose
   			  // keys handleMessage reads back.
   			  Map<String,String> map = new HashMap<String,String>();
   			  map.put("eventType", eventType);
   			  map.put("eventId", eventId);
   			  map.put("beginTime", beginTime);
   			  Message msg = handler.obtainMessage(1,map);  
   	          handler.sendMessage(msg); 
   		   }  
   		 });  
     }
     
		/** 
	     * 获取DaoMaster对象。 
	     * @param context 
	     * @return 
	     */  
	    public static  DaoMaster getDaoMaster(final Context context) { 
	        // 配置数据库  
	        if (daoMaster == null) { 
	        	  // greenDAO's DevOpenHelper drops and recreates all tables when the schema
	        	  // version rises, so stored event rows do not survive such an upgrade.
	        	  DaoMaster.OpenHelper helper=  new DaoMaster.DevOpenHelper(context, DB_NAME, null);   
			      SQLiteDatabase db=helper.getWritableDatabase();
	        	  // Built once; later calls return it even when they pass a different context.
	        	  daoMaster = new DaoMaster(db); 

	        }  
	        return daoMaster;  
	    }  
	  
	    
	    /**  
	     * 获取DaoSession对象。  
	     * @param context 
	     * @return 
	     */  
	    public static DaoSession getDaoSession(Context context) {  
	    if (daoSession == null) { 
	        if (daoMaster == null) {  
	        	daoMaster = getDaoMaster(context); 
	        }  
	        	// The session comes from the shared master, which is built first if needed, so all
	        	// callers share one session.
	        	daoSession = daoMaster.newSession();    
	     }
	    
	     return daoSession;
	    }  
	    
	    public static SQLiteDatabase getSQLDatebase(Context context){
	    	if (db == null) { 
	            if (daoMaster == null) {  
	            	daoMaster = getDaoMaster(context); 
	            }  
	            	// Reuses the master's open database instead of opening another one.
	            	db=daoMaster.getDatabase();   
	         }
	    	return db;
	    }
	    private final BroadcastReceiver receiver = new BroadcastReceiver() {  
	        @Override  
	        public void onReceive(Context context, Intent intent) {  
	            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {  
	            	boolean isConnected=PushManager.isConnected(context);
	            	// On each minute tick, push is restarted only when it is not connected.
	            	if(!isConnected){
	            		PushManager.startWork(context, 0,"YOUR_BAIDU_PUSH_API_KEY");
	            	}
	            }  
	        }  
	    };  
    /**
     * 图片框架初始化
     */
    private void initImageLoader() {
		File cacheDir = StorageUtils.getOwnCacheDirectory(this, "meicrazy/cache");
		// Five download threads at lowered priority, a 2 MB memory cache holding one size per
		// image, MD5-named files on disk, newest requests first, and timeouts of 5 s to connect
		// and 30 s to read.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).threadPoolSize(5).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().memoryCacheSize(2*1024*1024)
				.discCacheSize(50 * 1024).discCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCache(new UnlimitedDiscCache(cacheDir))
				.tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
				.writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
    }
}
