package cn.com.dallevel.customer.entities;

/**
 * One service item of a service package, with how often it may be used and has been used.
 */
public class ServerPackageDetails {
    /**
     * Sent to "processPackage" to use the item once.
     */
    private Long packageItemId;         //套餐项ID
    private String itemName;            //套餐项名称
    /**
     * Primitive ints, so a count that is never set reads 0 rather than null.
     */
    private int totalTimes;             //总次数
    private int usedTimes;              //已用次数

    /**
     * Boxed, unlike the counts, so it is null when never set.
     */
    public Long getPackageItemId() {
        return packageItemId;
    }

    public void setPackageItemId(Long packageItemId) {
        this.packageItemId = packageItemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    public void setUsedTimes(int usedTimes) {
        this.usedTimes = usedTimes;
    }
}
