/*
 * Builds outgoing request JSON from the user saved through SPUtils. Each request copies that user
 * into a User, wraps it with an optional item in a UserItemDTO, adds protocol and entity headers
 * carrying the stored token and SN, and serializes the result with GsonUtil. Both request builders
 * and SetLoginParams call SPUtils.UpdSN, so each built payload updates the stored SN. GetInstance
 * must receive a Context before any builder runs.
 */
package cn.com.dallevel.customer.service;

import android.content.Context;

import cn.com.dallevel.customer.entities.UserInfo;
import cn.com.dallevel.customer.utils.SPUtils;

import com.google.gson.reflect.TypeToken;
import com.tallator.mcarportframework.webserver.module.dto.User;
import com.tallator.mcarportframework.webserver.module.dto.UserItemDTO;
import com.tallator.mcarportframework.webserver.module.protocol.AppProtocolHelper;
import com.tallator.mcarportframework.webserver.module.request.AppRequest;
import com.tallator.mcarportframework.webserver.module.request.LoginRequest;

/**
 * Singleton that turns the stored user into protocol request JSON; CreateHttpRequest and
 * SetLoginParams return "" on failure instead of throwing.
 */
public class CreateRequestEntity {

	private static CreateRequestEntity instance = null;
	private static Context context = null;

	/**
	 * The Context is kept only when a new instance is made; once both fields are set, later calls
	 * return the same instance and ignore c. A null c leaves context null, so the next call
	 * creates a new instance again.
	 */
	public static CreateRequestEntity GetInstance(Context c) {
		if (instance == null || context == null) {
			instance = new CreateRequestEntity();
			context = c;
		}
		return instance;
	}

	public <T> String CreateHttpRequest(T item) {
		String jsonStr = "";
		try {
			UserInfo user = SPUtils.getUser(context);
			UserItemDTO<T> userItemDTO = createUserItemDTOWithParam(user, item);
			// If the stored user is null, the DTO step swallows its own error, but user.getToken()
			// then throws here and the catch leaves jsonStr empty.
			AppRequest<UserItemDTO<T>> appRequest = new AppProtocolHelper<UserItemDTO<T>>()
					.builderProtocolHeader(3,
							user.getToken(), user.getSn())
					.builderEntityHeader(1L,
							1, null)
					.buildRequest(userItemDTO);
			jsonStr = GsonUtil.toJson(appRequest,
					new TypeToken<AppRequest<UserItemDTO<T>>>() {
					});
		} catch (Exception ex) {
		}
		return jsonStr;
	}

	public String CreateHttpRequest() {
		String jsonStr = "";
		try {
			UserInfo user = SPUtils.getUser(context);
			UserItemDTO userItemDTO = createUserItemDTO(user);
			AppRequest<UserItemDTO> appRequest = new AppProtocolHelper<UserItemDTO>()
					.builderProtocolHeader(3,
							user.getToken(), user.getSn())
					.builderEntityHeader(1L,
							1, null)
					.buildRequest(userItemDTO);
			jsonStr = GsonUtil.toJson(appRequest,
					new TypeToken<AppRequest<UserItemDTO>>() {
					});
		} catch (Exception ex) {
		}
		return jsonStr;
	}

	private <T> UserItemDTO<T> createUserItemDTOWithParam(UserInfo user, T item) {
		UserItemDTO<T> dto = createUserItemDTO(user);
		dto.setItem(item);
		return dto;
	}

	/**
	 * A failure while copying fields leaves dto without a user, yet UpdSN in finally still runs,
	 * once per call.
	 */
	private UserItemDTO createUserItemDTO(UserInfo user) {
		UserItemDTO dto = new UserItemDTO();
		try {
			User u = new User();
			u.setId(user.getId());
			u.setAccountId(user.getaId());
			u.setAutoDeduct(user.isAutoPay());
			dto.setUser(u);
		} catch (Exception e) {
		} finally {
			SPUtils.UpdSN(context);
		}
		return dto;
	}

	/**
	 * Serializes item alone: no headers, no user and no SN update.
	 */
	public <T> String CreatParams(T item) {
		return GsonUtil.toJson(item, new TypeToken<T>() {
		});
	}

	/**
	 * UpdSN runs in finally, so the SN is updated even when serialization fails and "" is
	 * returned.
	 */
	public String SetLoginParams(LoginRequest account) {
		try {
			return GsonUtil.toJson(account, new TypeToken<LoginRequest>() {
			});
		} catch (Exception e) {
			return "";
		} finally {
			SPUtils.UpdSN(context);
		}
	}
}
