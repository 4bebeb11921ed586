package com.tallator.mcarportframework.webserver.module.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Everything a service booking screen needs in one reply: the services offered per area, the
 * user's parking spaces and cars, the bookable hours and the server's current date.
 */
public class ServiceAndVehicleDTO {
	/**
	 * Bookable hours as strings such as "20"; the screens append ":00".
	 */
	private List<String> allowDueTimeList;
	/**
	 * The getters return the stored lists, not copies, and any of them may be null.
	 */
	private List<CarsInfo> carsList;
	private List<ParkingOfAreaDTO> parkingInfoList;
	/**
	 * A booking day can be worked out from the server clock rather than the phone's.
	 */
	private Date serverDate;
	/**
	 * Items of every area share one list. Screens pick those whose areaId equals a
	 * ParkingOfAreaDTO.areaId.
	 */
	private List<ServiceItem> serviceItemList;

	public List<String> getAllowDueTimeList() {
		return allowDueTimeList;
	}

	public void setAllowDueTimeList(List<String> allowDueTimeList) {
		this.allowDueTimeList = allowDueTimeList;
	}

	public List<CarsInfo> getCarsList() {
		return carsList;
	}

	public void setCarsList(List<CarsInfo> carsList) {
		this.carsList = carsList;
	}

	public List<ParkingOfAreaDTO> getParkingInfoList() {
		return parkingInfoList;
	}

	public void setParkingInfoList(List<ParkingOfAreaDTO> parkingInfoList) {
		this.parkingInfoList = parkingInfoList;
	}

	public Date getServerDate() {
		return serverDate;
	}

	public void setServerDate(Date serverDate) {
		this.serverDate = serverDate;
	}

	public List<ServiceItem> getServiceItemList() {
		return serviceItemList;
	}

	public void setServiceItemList(List<ServiceItem> serviceItemList) {
		this.serviceItemList = serviceItemList;
	}

	/**
	 * One service offered in one area. equals is not overridden: the pickers find the current item
	 * in a list by identity.
	 */
	public static class ServiceItem {
		/**
		 * Primitive ids, so the screens can compare them with == and !=.
		 */
		private long areaId;
		private long serviceId;
		/**
		 * 1 wash, 2 engine oil, 3 oil filter, 4 labour (maintenance), 5 fuel, 6 service fee.
		 */
		private int serviceType;
		private String serviceName;
		/**
		 * Long description, shown in a dialog when the service is picked.
		 */
		private String serviceDesc;
		/**
		 * Short description shown under the service name.
		 */
		private String comments;
		/**
		 * Exact decimal price; for example, 25.50 carries no binary rounding.
		 */
		private BigDecimal servicePrice;

		public long getAreaId() {
			return areaId;
		}

		public void setAreaId(long areaId) {
			this.areaId = areaId;
		}

		public long getServiceId() {
			return serviceId;
		}

		public void setServiceId(long serviceId) {
			this.serviceId = serviceId;
		}

		public int getServiceType() {
			return serviceType;
		}

		public void setServiceType(int serviceType) {
			this.serviceType = serviceType;
		}

		public String getServiceName() {
			return serviceName;
		}

		public void setServiceName(String serviceName) {
			this.serviceName = serviceName;
		}

		public String getServiceDesc() {
			return serviceDesc;
		}

		public void setServiceDesc(String serviceDesc) {
			this.serviceDesc = serviceDesc;
		}

		public String getComments() {
			return comments;
		}

		public void setComments(String comments) {
			this.comments = comments;
		}

		public BigDecimal getServicePrice() {
			return servicePrice;
		}

		public void setServicePrice(BigDecimal servicePrice) {
			this.servicePrice = servicePrice;
		}
	}
}
