/*
 * Holds one employee's attendance statistics for a month: a GPS setting id, organization id, name,
 * job, month, and counts for absence, attendance, business trip, holiday, leave, outing and
 * overtime. Every statistic is a String, so callers must parse it before any arithmetic or
 * comparison. The class only stores and returns values.
 */
package com.rentanex.cloudattendance.bean;

public class AttStatisticsBean {
	/**
	 * AttGPSSetID and OrgID are the only int fields; unset they read 0, which looks the same as a
	 * real 0.
	 */
	private int AttGPSSetID;
	private int OrgID;
	private String EmpName;
	/**
	 * The month is kept as a String with no format check, so sorting by it works only as far as
	 * its text sorts.
	 */
	private String AtdMonth;
	/**
	 * A null here, or in any statistic below, means the value was never set, not zero; parsing
	 * null with Integer.parseInt throws NumberFormatException.
	 */
	private String Absence;
	private String Attendance;
	private String Attendance_1;
	private String Attendance_2;
	private String BizTrip;
	private String Holiday;
	private String Leave;
	private String OutDoor;
	private String OverTime;
	/**
	 * The four Absence_ fields with suffixes are separate values; setting one does not change
	 * Absence or the others, and nothing here checks that they agree.
	 */
	private String Absence_15_0;
	private String Absence_15_3;
	private String Absence_14_0;
	private String Absence_14_3;
	private String JobName;
	
	
	
	public String getAttendance_1() {
		return Attendance_1;
	}
	public void setAttendance_1(String attendance_1) {
		Attendance_1 = attendance_1;
	}
	public String getAbsence_15_0() {
		return Absence_15_0;
	}
	public void setAbsence_15_0(String absence_15_0) {
		Absence_15_0 = absence_15_0;
	}
	public String getAbsence_15_3() {
		return Absence_15_3;
	}
	public void setAbsence_15_3(String absence_15_3) {
		Absence_15_3 = absence_15_3;
	}
	public String getAbsence_14_0() {
		return Absence_14_0;
	}
	public void setAbsence_14_0(String absence_14_0) {
		Absence_14_0 = absence_14_0;
	}
	public String getAbsence_14_3() {
		return Absence_14_3;
	}
	public void setAbsence_14_3(String absence_14_3) {
		Absence_14_3 = absence_14_3;
	}
	public String getJobName() {
		return JobName;
	}
	public void setJobName(String jobName) {
		JobName = jobName;
	}
	public int getAttGPSSetID() {
		return AttGPSSetID;
	}
	public void setAttGPSSetID(int attGPSSetID) {
		AttGPSSetID = attGPSSetID;
	}
	public int getOrgID() {
		return OrgID;
	}
	public void setOrgID(int orgID) {
		OrgID = orgID;
	}
	public String getEmpName() {
		return EmpName;
	}
	public void setEmpName(String empName) {
		EmpName = empName;
	}
	public String getAtdMonth() {
		return AtdMonth;
	}
	public void setAtdMonth(String atdMonth) {
		AtdMonth = atdMonth;
	}
	public String getAbsence() {
		return Absence;
	}
	public void setAbsence(String absence) {
		Absence = absence;
	}
	public String getAttendance() {
		return Attendance;
	}
	public void setAttendance(String attendance) {
		Attendance = attendance;
	}
	public String getAttendance_2() {
		return Attendance_2;
	}
	public void setAttendance_2(String attendance_2) {
		Attendance_2 = attendance_2;
	}
	public String getBizTrip() {
		return BizTrip;
	}
	public void setBizTrip(String bizTrip) {
		BizTrip = bizTrip;
	}
	public String getHoliday() {
		return Holiday;
	}
	public void setHoliday(String holiday) {
		Holiday = holiday;
	}
	public String getLeave() {
		return Leave;
	}
	public void setLeave(String leave) {
		Leave = leave;
	}
	public String getOutDoor() {
		return OutDoor;
	}
	public void setOutDoor(String outDoor) {
		OutDoor = outDoor;
	}
	public String getOverTime() {
		return OverTime;
	}
	public void setOverTime(String overTime) {
		OverTime = overTime;
	}
	
	
}
