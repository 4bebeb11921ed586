/*
 * Saves the signed-in user's record as separate keys and rebuilds a UserInfo from them. setUser
 * writes every key at once, while the other writers each replace one key, so a later setUser
 * overwrites their changes.
 */
package cn.com.dallevel.customer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.dallevel.customer.entities.UserInfo;

/**
 * All values live in one private preferences file and every method that writes uses a blocking
 * commit.
 */
public class SPUtils {
	 private static String AppName="CBD_Customer";
	 /**
	  * Each method reassigns this before using it, so it carries no state from one call to the
	  * next.
	  */
	 private static SharedPreferences sharedPreferences;
	 public static void setUser(Context ctx, UserInfo userinfo){
		     sharedPreferences =ctx.getSharedPreferences(AppName, Context.MODE_PRIVATE); 
		     SharedPreferences.Editor editor=sharedPreferences.edit();	 
		     editor.putString("username", userinfo.getName());//用户姓名
		     editor.putString("password", userinfo.getPassword());//密码
		     editor.putLong("id", userinfo.getId());//用户ID
		     editor.putString("token", userinfo.getToken());
		     // sn is the counter that UpdSN advances by one per call.
		     editor.putLong("sn",   userinfo.getSn()); 
		     editor.putLong("aId",   userinfo.getaId()); 
		     editor.putBoolean("isAutoPay", userinfo.isAutoPay());//自动支付
		     editor.putBoolean("isRemember", userinfo.isRemember());//记住密码
		     editor.commit();   
	 }
	 public static UserInfo getUser(Context ctx){
		
		 // Absent keys fall back to "", 0 and false, so a user who never saved still gets a blank,
		 // non-null UserInfo. Null comes only when a read throws, for example when a key was
		 // stored under another type.
		 try{
			 UserInfo userinfo=new UserInfo();
		     sharedPreferences =ctx.getSharedPreferences(AppName, Context.MODE_PRIVATE);
		     userinfo.setName(sharedPreferences.getString("username", "")); 
		     userinfo.setPassword(sharedPreferences.getString("password", "")); 
		     userinfo.setId(sharedPreferences.getLong("id", 0));
		     userinfo.setToken(sharedPreferences.getString("token", ""));
		     userinfo.setSn(sharedPreferences.getLong("sn", 0));
		     userinfo.setaId(sharedPreferences.getLong("aId", 0));
		     userinfo.setAutoPay(sharedPreferences.getBoolean("isAutoPay", false)); 
		     userinfo.setRemember(sharedPreferences.getBoolean("isRemember", false)); 
		     return userinfo;
		 }catch(Exception e){
			 return null;
		 }
	 }
	 //更新用户密码
	 public static void changPassWord(Context ctx,String passwrod){
		     // Only the password key changes; the rest of the record stays as saved.
		     sharedPreferences =ctx.getSharedPreferences(AppName, Context.MODE_PRIVATE); 
		     SharedPreferences.Editor editor=sharedPreferences.edit();
		     editor.putString("password", passwrod);//密码
		     editor.commit();  
	 }
	 public static void changAccountSettting(Context ctx,boolean autopay){
		     // Only the auto-pay flag changes.
		     sharedPreferences =ctx.getSharedPreferences(AppName, Context.MODE_PRIVATE); 
		     SharedPreferences.Editor editor=sharedPreferences.edit();	    		   
		     editor.putBoolean("isAutoPay", autopay);//自动支付
		     editor.commit();  
	 }
	 public static void setLoginMessage(Context ctx,String message){
	     sharedPreferences =ctx.getSharedPreferences(AppName, Context.MODE_PRIVATE); 
	     SharedPreferences.Editor editor=sharedPreferences.edit();	    		   
	     editor.putString("loginmessage", message);
	     editor.commit();  
   }
	 public static String getLoginMessage(Context ctx){
		 sharedPreferences =ctx.getSharedPreferences(AppName, Context.MODE_PRIVATE);
		 // Returns an empty string when no message was stored.
		 return sharedPreferences.getString("loginmessage","");
	 }
	 public static void UpdUserId(Context ctx,long id){
		 sharedPreferences =ctx.getSharedPreferences(AppName, Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor=sharedPreferences.edit();	    		   
	     // Only the id key changes; UIApplication's event records use aId, not this id.
	     editor.putLong("id", id);
		 editor.commit();  
	 }
	 //更新流水号-
	 public static void UpdSN(Context ctx){
		 sharedPreferences =ctx.getSharedPreferences(AppName, Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor=sharedPreferences.edit();	 
		 // The counter starts from 0 when it is unset, so the first call stores 1, and a stored 41
		 // becomes 42.
		 long Sn=sharedPreferences.getLong("sn", 0);
	     editor.putLong("sn",Sn+1); 
		 editor.commit();  
	 }
}
