/*
 * Holds the shared REST base address, plus a download address that stays null until setDownURL
 * stores one.
 */
package cn.com.dallevel.customer.service;

public class Constant {
	public static String URL = "https://api.parking-service.example:8443/webserver/rest/";
    public static String downURL;
	
	public static String getDownURL(){
		return downURL;
	}
	
	public static void setDownURL(String url){
		downURL = url;
	}
}
