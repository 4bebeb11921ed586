/*
 * Stores the download resume state in the "system" section of the shared IniHelper: byte offset,
 * last reported percent, total size and version. The constructor loads the four values, and Update
 * writes all of them and flushes them to disk.
 */
package cn.com.dallevel.customer.updater;

public class MonitorData {  
	
    public int Offset = 0;
    
    public int updateCount = 0;
    
    public int totalSize = 0;
    
    public int Version = 0;
    
    public MonitorData(){    	    	
    	IniHelper ini = IniHelper.INI();
    	try{
    		// Parsing stops at the first missing or non-numeric value. For example, if Version and
    		// totalSize are present but Offset is missing, Offset and updateCount stay 0.
    		Version = Integer.parseInt(ini.INI_Read("system", "Version"));
	    	totalSize = Integer.parseInt(ini.INI_Read("system", "totalSize"));
	    	Offset = Integer.parseInt(ini.INI_Read("system", "Offset"));
	    	updateCount = Integer.parseInt(ini.INI_Read("system", "updateCount"));
    	}
    	catch(Exception ex){
    	}
    }
    
    public void  Update(){
    	IniHelper ini = IniHelper.INI();
    	ini.INI_Write("system", "totalSize", String.valueOf(this.totalSize));
    	ini.INI_Write("system", "Offset", String.valueOf(this.Offset));
    	ini.INI_Write("system", "updateCount", String.valueOf(this.updateCount));
    	ini.INI_Write("system", "Version", String.valueOf(this.Version));
    	ini.Flush();
    }
}
