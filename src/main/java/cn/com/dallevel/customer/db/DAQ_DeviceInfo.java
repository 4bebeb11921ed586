package cn.com.dallevel.customer.db;

// DAQ事件实体类
// 实体类
public class DAQ_DeviceInfo
{
	//用户ID
	public int UserId;
	//用户Token
	public String Token;
	//客户端设备唯一标识
	public String ClientId;
	//客户端付加设备唯一标识
	public String ClientSubId;
	//客户端运营商标识
	public String Operators;
	//客户端类型
	public String ClientType;
	//客户端操作系统及版本
	public String ClientOSAndVersion;
	//设备品牌型号
	public String ClientBrandAndModel;
	//客户端上网类型
	public String Networks;
	//产品标识
	public String AppKey;
	//客户端应用版本号
	public String AppVersion;
	//用户类型[业主]
	public String UserType;
	//事件开始时间
	public String BeginTime;
	//事件结束时间
	public String EndTime;
	//事件ID
	public String EventID;
	//经度
	public double Longitude;
	//纬度
	public double Latitude;
	//消息序号
	public long SN;
}
