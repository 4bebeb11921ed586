/*
 * Holds one car's details so they can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order and CREATOR.createFromParcel reads them back in
 * that same order into a new instance. Adding, removing or reordering a field means changing both
 * methods together, or later reads will pick up the wrong values.
 */
package cn.com.dallevel.customer.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallator.mcarportframework.webserver.module.dto.AreaInfo;

public class CarParcel implements Parcelable {

    private long carId;

    private String descModel;
    private String vehicleNo;
    private long brand;
    private long series;
    private long model;
    private boolean isown;
    private int isAllowAutoPay;
    private String friendMobile;
    private String friendName;
    private String swept;
    private AreaInfo village;

    public CarParcel() {
    }

    public String getDescModel() {
        return descModel;
    }

    public void setDescModel(String descModel) {
        this.descModel = descModel;
    }

    public String getSwept() {
        return swept;
    }

    public void setSwept(String swept) {
        this.swept = swept;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendMobile() {
        return friendMobile;
    }

    public void setFriendMobile(String friendMobile) {
        this.friendMobile = friendMobile;
    }

    public AreaInfo getVillage() {
        return village;
    }

    public void setVillage(AreaInfo village) {
        this.village = village;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public long getBrand() {
        return brand;
    }

    public void setBrand(long brand) {
        this.brand = brand;
    }

    public long getSeries() {
        return series;
    }

    public void setSeries(long series) {
        this.series = series;
    }

    public long getModel() {
        return model;
    }

    public void setModel(long model) {
        this.model = model;
    }

    public boolean isIsown() {
        return isown;
    }

    public void setIsown(boolean isown) {
        this.isown = isown;
    }

    public int isAllowAutoPay() {
        return isAllowAutoPay;
    }

    public void setAllowAutoPay(int isAllowAutoPay) {
        this.isAllowAutoPay = isAllowAutoPay;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no special objects, such as file descriptors, that
        // need extra handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match createFromParcel exactly, because a Parcel holds values by
        // position and not by name.
        dest.writeLong(carId);
        dest.writeString(vehicleNo);
        dest.writeLong(brand);
        dest.writeLong(series);
        dest.writeLong(model);
        // The flag is inverted on the way out: true is written as 0 and false as 1.
        dest.writeInt(isown ? 0 : 1);
        // The int is copied unchanged, so any value, not only 0 or 1, survives the round trip.
        dest.writeInt(isAllowAutoPay);
        dest.writeString(friendMobile);
        dest.writeString(friendName);
        dest.writeString(swept);
        dest.writeString(descModel);
    }

    /**
     * Android looks up this static CREATOR field to rebuild CarParcel objects and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<CarParcel> CREATOR = new Creator<CarParcel>() {
        @Override
        public CarParcel[] newArray(int size) {
            return new CarParcel[size];
        }

        @Override
        public CarParcel createFromParcel(Parcel source) {
            // The fields are filled through the no-argument constructor and direct field access,
            // so no setter logic runs.
            CarParcel carParcel = new CarParcel();
            carParcel.carId = source.readLong();
            carParcel.vehicleNo = source.readString();
            carParcel.brand = source.readLong();
            carParcel.series = source.readLong();
            carParcel.model = source.readLong();
            // This undoes the inversion in writeToParcel. If true was written, the parcel holds 0,
            // and 0 == 0 reads back as true; false was written as 1 and reads back as false.
            carParcel.isown = source.readInt() == 0;
            carParcel.isAllowAutoPay = source.readInt();
            carParcel.friendMobile = source.readString();
            carParcel.friendName = source.readString();
            carParcel.swept = source.readString();
            carParcel.descModel = source.readString();
            return carParcel;
        }
    };
}
