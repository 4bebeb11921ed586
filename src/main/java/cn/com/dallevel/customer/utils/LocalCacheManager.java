/*
 * Holds payment order data in one process-wide LRU cache keyed by ID. Entries are added by ID,
 * removed by value, and read back all at once from a snapshot copy.
 */
package cn.com.dallevel.customer.utils;

import android.support.v4.util.LruCache;

import cn.com.dallevel.customer.entities.UserParkingOrderData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class LocalCacheManager {
	private  static  LocalCacheManager instance = new LocalCacheManager() ; 

    private LruCache payMonthlyListCache;
    
    public LocalCacheManager(){
    	// LruCache's default size per entry is 1, so this limit counts entries: 1,048,576 orders
    	// fit before the least recently used one is evicted.
    	payMonthlyListCache = new LruCache(1024*1024);
    }
    
    public static LocalCacheManager getInstance() {      
    	if(instance == null)
    		instance = new LocalCacheManager();
    	return instance;    
    } 
    
    public void addPayListCache(Long id,UserParkingOrderData o){
    	payMonthlyListCache.put(id, o);
    }
    public void delPayListCache(UserParkingOrderData o){
    	// 缓存以ID为键，按值查找要删除的项
    	Map<Long,UserParkingOrderData> map = payMonthlyListCache.snapshot();
    	// Loops over the snapshot, not the live cache, so removing keys cannot disturb the loop;
    	// every key whose value equals o is removed, duplicates included.
    	for (Entry<Long, UserParkingOrderData> entry : map.entrySet()) {
    		if (entry.getValue().equals(o))
    			payMonthlyListCache.remove(entry.getKey());
    	}
    }
    public List<UserParkingOrderData> getPayListCache(){
    	List<UserParkingOrderData> payMonthList = new ArrayList<UserParkingOrderData>();     	
    	// The snapshot lists entries from least to most recently used, and the returned list keeps
    	// that order; an empty cache gives an empty list.
    	Map<Long,UserParkingOrderData> map = payMonthlyListCache.snapshot();
    	Iterator<Entry<Long, UserParkingOrderData>> itor = map.entrySet().iterator();
    	while(itor.hasNext())
    	{
    	    Entry<Long, UserParkingOrderData> entry = itor.next();    	
    	    payMonthList.add(entry.getValue());
    	}
    	return payMonthList;
    }
    
    public void cleanPayListCache(){
    	payMonthlyListCache.evictAll();
    }
}
