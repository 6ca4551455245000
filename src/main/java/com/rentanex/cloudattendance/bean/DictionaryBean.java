/*
 * Holds seven attendance category values as Strings: absence, leave, outing, overtime, holiday,
 * business trip and attendance. AttStatisticsBean uses the same category names, but the two
 * classes share no code, and nothing here copies values between them. Each field is null until its
 * setter runs, and the class does no parsing or checking.
 */
package com.rentanex.cloudattendance.bean;

public class DictionaryBean {
	private String Absence;// 旷工
	private String Leave;//	请假 	
	private String OutDoor;//	外出 
	private String OverTime;//	加班
	private String Holiday;//假日
	private String BizTrip;//公出出差
	private String Attendance;//	出勤 
	public String getLeave() {
		return Leave;
	}
	public void setLeave(String leave) {
		this.Leave = leave;
	}
	public String getAbsence() {
		return Absence;
	}
	public void setAbsence(String absence) {
		this.Absence = absence;
	}
	public String getOutDoor() {
		return OutDoor;
	}
	public void setOutDoor(String outDoor) {
		this.OutDoor = outDoor;
	}
	public String getOverTime() {
		return OverTime;
	}
	public void setOverTime(String overTime) {
		OverTime = overTime;
	}
	public String getHoliday() {
		return Holiday;
	}
	public void setHoliday(String holiday) {
		this.Holiday = holiday;
	}
	public String getBizTrip() {
		return BizTrip;
	}
	public void setBizTrip(String bizTrip) {
		BizTrip = bizTrip;
	}
	public String getAttendance() {
		return Attendance;
	}
	public void setAttendance(String attendance) {
		Attendance = attendance;
	}
	
}
