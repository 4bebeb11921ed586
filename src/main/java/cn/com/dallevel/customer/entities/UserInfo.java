package cn.com.dallevel.customer.entities;

/**
 * The logged-in user as kept in SharedPreferences by SPUtils.
 */
public class UserInfo {
    /**
     * Primitive, so before it is set it reads 0, never null. The same holds for sn and aId.
     */
    private long id;                //用户ID
    private String name;            //登录名
    /**
     * The password's md5, kept only when "remember password" is checked; empty otherwise.
     */
    private String password;
    private String token;
    /**
     * Sequence number sent in each request header; SPUtils.UpdSN advances it.
     */
    private long sn;
    private long aId;               //账户ID
    /**
     * Both flags read false until set, so autoPay and remember start off.
     */
    private boolean autoPay;        //自动扣费
    private boolean remember;       //记住密码

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getSn() {
        return sn;
    }

    public void setSn(long sn) {
        this.sn = sn;
    }

    public long getaId() {
        return aId;
    }

    public void setaId(long aId) {
        this.aId = aId;
    }

    public boolean isAutoPay() {
        return autoPay;
    }

    public void setAutoPay(boolean autoPay) {
        this.autoPay = autoPay;
    }

    public boolean isRemember() {
        return remember;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }
}
