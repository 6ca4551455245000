/*
 * Holds one registered person: an id, a registration code, a status, a record count, a name and a
 * join date. The class does not check that StatusID is one of the four codes its comment lists, so
 * it stores any int.
 */
package com.rentanex.cloudattendance.bean;

/**
 * @description 人员
 */
public class DevcieUserBean {
	private int EmpID;// 人员id
	/**
	 * RegCode is an int, so a code with leading zeros such as "007" would be kept as 7.
	 */
	private int RegCode;// 人员编号
	private int StatusID;//	0 正常 1 暂停使用 2离职 3黑名单
	private int FPRecordCount;//	记录个数
	private String EmpName;//	姓名
	/**
	 * The join date is a String with no format check.
	 */
	private String JoinDate;//	注册时间
	public int getEmpID() {
		return EmpID;
	}
	public void setEmpID(int empID) {
		this.EmpID = empID;
	}
	public int getRegCode() {
		return RegCode;
	}
	public void setRegCode(int regCode) {
		this.RegCode = regCode;
	}
	public int getStatusID() {
		return StatusID;
	}
	public void setStatusID(int statusID) {
		this.StatusID = statusID;
	}
	public int getFPRecordCount() {
		return FPRecordCount;
	}
	public void setFPRecordCount(int fPRecordCount) {
		this.FPRecordCount = fPRecordCount;
	}
	public String getEmpName() {
		return EmpName;
	}
	public void setEmpName(String empName) {
		this.EmpName = empName;
	}
	public String getJoinDate() {
		return JoinDate;
	}
	public void setJoinDate(String joinDate) {
		this.JoinDate = joinDate;
	}
}
