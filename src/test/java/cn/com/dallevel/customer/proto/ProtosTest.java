/*
 * Round-trips a device-info message and a user-action message through their protobuf byte form,
 * and checks that each parsed copy equals its original and keeps sample fields.
 */
package cn.com.dallevel.customer.proto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.com.dallevel.customer.proto.DAQ_DeviceInfoProtos.DAQ_DeviceInfoMessage;
import cn.com.dallevel.customer.proto.DAQ_UserActionProtos.DAQ_UserActionMessage;

public class ProtosTest {
	@Test
	public void messagesSurviveSerialisation() throws Exception {
		DAQ_DeviceInfoMessage device = DAQ_DeviceInfoMessage.newBuilder().setSN(42L).setEventID("start")
				.setLongitude(116.39).setLatitude(39.9).setUserId(7).setClientType("android").build();
		DAQ_DeviceInfoMessage deviceBack = DAQ_DeviceInfoMessage.parseFrom(device.toByteArray());
		// Generated messages compare field by field, so equality shows that every field that was
		// set survived.
		assertEquals(device, deviceBack);
		assertEquals("start", deviceBack.getEventID());
		// A delta of 0 is enough because the double is carried as its exact bit pattern.
		assertEquals(116.39, deviceBack.getLongitude(), 0);

		DAQ_UserActionMessage action = DAQ_UserActionMessage.newBuilder().setSN(43L).setEventType("click")
				.setEventID("pay").setLatitude(31.2).setUserId(8).setNetworks("wifi").build();
		DAQ_UserActionMessage actionBack = DAQ_UserActionMessage.parseFrom(action.toByteArray());
		assertEquals(action, actionBack);
		assertEquals("click", actionBack.getEventType());
		assertEquals(8, actionBack.getUserId());
	}
}
