/*
 * Holder for a device's name, UUID string and integer state, each with a getter and setter; this
 * class puts no check on the state value.
 */
package com.rentanex.cloudattendance.ble;

/**
 * 蓝牙设备：名称、UUID、连接状态(1已连接)
 */
public class BluetoothBean {
	private String Name;
	private String Uuid;
	private int State;

	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getUuid() {
		return Uuid;
	}
	public void setUuid(String uuid) {
		Uuid = uuid;
	}
	public int getState() {
		return State;
	}
	public void setState(int state) {
		State = state;
	}
}
