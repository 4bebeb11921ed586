/*
 * Turns response JSON from the server into typed results. Each parser deserializes the text
 * through GsonUtil into an AppResponse of the expected entity type, reads the ResponseStatus from
 * the protocol entity's entity header, and returns the entity only when the status code is 0.
 * Failure handling differs by method: most print the exception and return null, the three car-list
 * parsers rethrow, the message list falls back to an empty list, and the car ID falls back to 0.
 * GetInstance shares one instance tied to the Context of the call that created it.
 */
package cn.com.dallevel.customer.service;

import android.content.Context;

import cn.com.dallevel.customer.db.MsgInfo;
import cn.com.dallevel.customer.entities.GarageInfo;

import com.google.gson.reflect.TypeToken;
import com.tallator.mcarportframework.webserver.module.ResponseStatus;
import com.tallator.mcarportframework.webserver.module.dto.AreaInfo;
import com.tallator.mcarportframework.webserver.module.dto.AutoOpenInfo;
import com.tallator.mcarportframework.webserver.module.dto.CarBrand;
import com.tallator.mcarportframework.webserver.module.dto.CarModel;
import com.tallator.mcarportframework.webserver.module.dto.CarSeries;
import com.tallator.mcarportframework.webserver.module.dto.CarsInfo;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOfAreaDTO;
import com.tallator.mcarportframework.webserver.module.dto.SysConfigDTO;
import com.tallator.mcarportframework.webserver.module.dto.User;
import com.tallator.mcarportframework.webserver.module.dto.UserItemDTO;
import com.tallator.mcarportframework.webserver.module.protocol.ProtocolEntity;
import com.tallator.mcarportframework.webserver.module.response.AppResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


public class ResolveHttpResponse {

	private static ResolveHttpResponse instance = null;
	private static Context context = null;

	public ResolveHttpResponse() {
	}

	/**
	 * A new instance replaces the old one only while context is null; after a non-null Context is
	 * stored, every call returns the same object and ignores c.
	 */
	public static ResolveHttpResponse GetInstance(Context c) {
		if (instance == null || context == null) {
			instance = new ResolveHttpResponse();
			context = c;
		}
		return instance;
	}

	/**
	 * Returns the status whatever its code, so callers can read a non-zero error code that the
	 * typed parsers turn into null. Any exception, including one from a missing protocol entity or
	 * header, yields null without being printed.
	 */
	public ResponseStatus ResolveResponse(String entity) {
		ResponseStatus responseStatus = null;
		try {
			AppResponse<String> appResponse = GsonUtil.fromJson(entity,
					new TypeToken<AppResponse<String>>() {
					});
			ProtocolEntity<?> pEntity = appResponse.getProtocolEntity();
			responseStatus = pEntity.getEntityHearder().getResponseStatus();
		} catch (Exception ex) {

		}
		return responseStatus;
	}

	public List<CarBrand> ResolveCarBrand(String entity) {
		List<CarBrand> result = null;
		try {
			AppResponse<List<CarBrand>> appResponse = GsonUtil.fromJson(entity,
					new TypeToken<AppResponse<List<CarBrand>>>() {
					});
			ProtocolEntity<List<CarBrand>> pEntity = appResponse
					.getProtocolEntity();
			ResponseStatus responseStatus = pEntity.getEntityHearder().getResponseStatus();
			// A code of 0 means success in every parser here. Any other code leaves result null,
			// the same as a parse failure, so callers cannot tell the two apart.
			if (responseStatus.getCode() == 0) {
				result = pEntity.getEntity();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Unlike the brand parser, parse errors and missing fields are printed and then rethrown to
	 * the caller, while a non-zero status code still returns null without an exception.
	 */
	public List<CarSeries> ResolveCarSeries(String entity) throws Exception {
		List<CarSeries> result = null;
		try {
			AppResponse<List<CarSeries>> appResponse = GsonUtil.fromJson(
					entity, new TypeToken<AppResponse<List<CarSeries>>>() {
					});
			ProtocolEntity<List<CarSeries>> pEntity = appResponse
					.getProtocolEntity();
			ResponseStatus responseStatus = pEntity.getEntityHearder().getResponseStatus();
			if (responseStatus.getCode() == 0) {
				result = pEntity.getEntity();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return result;
	}

	/**
	 * Same contract as ResolveCarSeries: exceptions propagate, and a non-zero code gives null.
	 */
	public List<CarModel> ResolveCarModels(String entity) throws Exception {
		List<CarModel> result = null;
		try {
			AppResponse<List<CarModel>> appResponse = GsonUtil.fromJson(entity,
					new TypeToken<AppResponse<List<CarModel>>>() {
					});
			ProtocolEntity<List<CarModel>> pEntity = appResponse
					.getProtocolEntity();
			ResponseStatus responseStatus = pEntity.getEntityHearder().getResponseStatus();
			if (responseStatus.getCode() == 0) {
				result = pEntity.getEntity();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return result;
	}

	/**
	 * Also rethrows. A success response carrying an empty list returns that list, so callers must
	 * handle both null and empty.
	 */
	public List<CarsInfo> ResolveCars(String entity) throws Exception {
		List<CarsInfo> result = null;
		try {
			AppResponse<List<CarsInfo>> appResponse = GsonUtil.fromJson(
					entity, new TypeToken<AppResponse<List<CarsInfo>>>() {
					});
			ProtocolEntity<List<CarsInfo>> pEntity = appResponse
					.getProtocolEntity();
			ResponseStatus responseStatus = pEntity.getEntityHearder().getResponseStatus();
			if (responseStatus.getCode() == 0) {
				result = pEntity.getEntity();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return result;
	}

	/**
	 * Returns the single door-opening record, or null after any error or a non-zero code.
	 */
	public AutoOpenInfo ResolveOpenDoorInfo(String entity) {
		AutoOpenInfo autoOpenInfo = null;
		try {
			AppResponse<AutoOpenInfo> appResponse = GsonUtil.fromJson(entity,
					new TypeToken<AppResponse<AutoOpenInfo>>() {
					});
			ProtocolEntity<AutoOpenInfo> pEntity = appResponse
					.getProtocolEntity();
			ResponseStatus responseStatus = pEntity.getEntityHearder().getResponseStatus();
			if (responseStatus.getCode() == 0) {
				autoOpenInfo = pEntity.getEntity();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return autoOpenInfo;
	}

	/**
	 * Returns the area list on code 0; on failure, the exception is printed and the result is
	 * null.
	 */
	public List<AreaInfo> ResolveVillage(String entity) {
		List<AreaInfo> result = null;
		try {
			AppResponse<List<AreaInfo>> appResponse = GsonUtil.fromJson(entity,
					new TypeToken<AppResponse<List<AreaInfo>>>() {
					});
			ProtocolEntity<List<AreaInfo>> pEntity = appResponse
					.getProtocolEntity();
			ResponseStatus responseStatus = pEntity.getEntityHearder().getResponseStatus();
			if (responseStatus.getCode() == 0) {
				result = pEntity.getEntity();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns only the user inside the UserItemDTO and drops the DTO's item. A success response
	 * without an entity makes u.getUser() throw inside the try, which is printed and yields null.
	 */
	public User ResolveAccountInfo(String entity) {
		User result = null;
		try {
			AppResponse<UserItemDTO> appResponse = GsonUtil.fromJson(entity,
					new TypeToken<AppResponse<UserItemDTO>>() {
					});
			ProtocolEntity<UserItemDTO> pEntity = appResponse
					.getProtocolEntity();
			ResponseStatus responseStatus = pEntity.getEntityHearder().getResponseStatus();
			if (responseStatus.getCode() == 0) {
				UserItemDTO u = pEntity.getEntity();
				result = u.getUser();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Same envelope handling as the other list parsers, typed to GarageInfo.
	 */
	public List<GarageInfo> ResolveGarages(String entity) {
		List<GarageInfo> result = null;
		try {
			AppResponse<List<GarageInfo>> appResponse = GsonUtil.fromJson(
					entity, new TypeToken<AppResponse<List<GarageInfo>>>() {
					});
			ProtocolEntity<List<GarageInfo>> pEntity = appResponse
					.getProtocolEntity();
			ResponseStatus responseStatus = pEntity.getEntityHearder().getResponseStatus();
			if (responseStatus.getCode() == 0) {
				result = pEntity.getEntity();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Same pattern for ParkingOfAreaDTO lists; a null return covers both errors and non-zero
	 * codes.
	 */
	public List<ParkingOfAreaDTO> ResolveParkingInfo(String entity) {
		List<ParkingOfAreaDTO> result = null;
		try {
			AppResponse<List<ParkingOfAreaDTO>> appResponse = GsonUtil
					.fromJson(entity,
							new TypeToken<AppResponse<List<ParkingOfAreaDTO>>>() {
							});
			ProtocolEntity<List<ParkingOfAreaDTO>> pEntity = appResponse
					.getProtocolEntity();
			ResponseStatus responseStatus = pEntity.getEntityHearder().getResponseStatus();
			if (responseStatus.getCode() == 0) {
				result = pEntity.getEntity();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the whole SysConfigDTO from the server, or null if the status code is not 0 or
	 * parsing fails.
	 */
	public SysConfigDTO ResolveVersion(String entity) {
		SysConfigDTO result = null;
		try {
			AppResponse<SysConfigDTO> appResponse = GsonUtil.fromJson(entity,
					new TypeToken<AppResponse<SysConfigDTO>>() {
					});
			ProtocolEntity<SysConfigDTO> pEntity = appResponse
					.getProtocolEntity();
			ResponseStatus responseStatus = pEntity.getEntityHearder().getResponseStatus();
			if (responseStatus.getCode() == 0) {
				result = pEntity.getEntity();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	public List<MsgInfo> ResolveMsgList(String entity) {
		List<MsgInfo> result = null;
		try {
			AppResponse<List<MsgInfo>> appResponse = GsonUtil.fromJson(entity,
					new TypeToken<AppResponse<List<MsgInfo>>>() {
					});
			ProtocolEntity<List<MsgInfo>> pEntity = appResponse
					.getProtocolEntity();
			ResponseStatus responseStatus = pEntity.getEntityHearder().getResponseStatus();
			if (responseStatus.getCode() == 0) {
				result = pEntity.getEntity();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Callers always get a list: null from an error, a non-zero code or a missing entity
		// becomes an empty ArrayList, so the result can be iterated without a null check.
		if (result == null) {
			result = new ArrayList<MsgInfo>();
		}
		return result;
	}

	/**
	 * Returns one MsgInfo, or null on failure, with no empty fallback, unlike ResolveMsgList.
	 */
	public MsgInfo ResolveMsgDetails(String entity) {
		MsgInfo info = null;
		try {
			AppResponse<MsgInfo> appResponse = GsonUtil.fromJson(entity,
					new TypeToken<AppResponse<MsgInfo>>() {
					});
			ProtocolEntity<MsgInfo> pEntity = appResponse.getProtocolEntity();
			ResponseStatus responseStatus = pEntity.getEntityHearder().getResponseStatus();
			if (responseStatus.getCode() == 0) {
				info = pEntity.getEntity();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return info;
	}

	public long ResolveCarID(String entity) {
		long id = 0;
		try {
			AppResponse<Long> appResponse = GsonUtil.fromJson(entity,
					new TypeToken<AppResponse<Long>>() {
					});
			ProtocolEntity<Long> pEntity = appResponse.getProtocolEntity();
			ResponseStatus responseStatus = pEntity.getEntityHearder().getResponseStatus();
			if (responseStatus.getCode() == 0) {
				// Assigning the Long to a long unboxes it, so a success response with no entity
				// throws here and the method returns 0. Because 0 is also returned for any error
				// or non-zero code, it serves as the not-found value.
				id = pEntity.getEntity();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return id;
	}

	/**
	 * The value types are not checked, so values are whatever Gson produced.
	 */
	public Map ResolveMap(String entity) {
		Map result = null;
		try {
			AppResponse<Map> appResponse = GsonUtil.fromJson(entity,
					new TypeToken<AppResponse<Map>>() {
					});
			ProtocolEntity<Map> pEntity = appResponse.getProtocolEntity();
			ResponseStatus responseStatus = pEntity.getEntityHearder().getResponseStatus();
			if (responseStatus.getCode() == 0) {
				// A null result means an error or a non-zero code; a success response with no
				// entity also gives null.
				result = pEntity.getEntity();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
