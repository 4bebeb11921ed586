/*
 * Payment channels; UNDEFINED is a value of its own, not null.
 */
package com.tallator.mcarportframework.webserver.module;

public enum PayType {
	WEIXIN,CASH,ACCOUNT,ALIPAY,UNDEFINED
}
