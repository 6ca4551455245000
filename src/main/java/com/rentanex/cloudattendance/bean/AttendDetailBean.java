/*
 * Holds one attendance record: the record time, and the verify mode both as a code and as a
 * display name, all Strings that stay null until set.
 */
package com.rentanex.cloudattendance.bean;

public class AttendDetailBean {
	private String RecTime;//	考勤时间
	private String VerifyModeID;//	验证方式编码
	private String VerifyModeName;//	验证方式名称
	public String getRecTime() {
		return RecTime;
	}
	public void setRecTime(String recTime) {
		this.RecTime = recTime;
	}
	public String getVerifyModeID() {
		return VerifyModeID;
	}
	public void setVerifyModeID(String verifyModeID) {
		this.VerifyModeID = verifyModeID;
	}
	public String getVerifyModeName() {
		return VerifyModeName;
	}
	public void setVerifyModeName(String verifyModeName) {
		this.VerifyModeName = verifyModeName;
	}
}
