/*
 * Holder for two strings, a shift's in-time and out-time, read and written through getters and
 * setters.
 */
package com.rentanex.cloudattendance.bean;

/**
 * 一个班次的上班、下班时间
 */
public class PaiBanItemBean {
	private String Intime;
	private String OutTime;

	public String getIntime() {
		return Intime;
	}
	public void setIntime(String intime) {
		Intime = intime;
	}
	public String getOutTime() {
		return OutTime;
	}
	public void setOutTime(String outTime) {
		OutTime = outTime;
	}
}
