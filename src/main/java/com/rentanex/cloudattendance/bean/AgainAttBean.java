/*
 * Holds one sign-in request record and its approval as Strings: apply and sign times, a start and
 * end time, the employee and job, and the approver, state, date and remark. Three getters (approve
 * remark, approver name and sign reason) turn null or empty into "", so callers can show them
 * directly. Every other getter returns the stored value, which is null until its setter runs.
 */
package com.rentanex.cloudattendance.bean;

import android.text.TextUtils;

public class AgainAttBean {
	private String ApplyDate;
	private String SignDateTime;
	private String ApproveRemark;
	private String StartTime;
	private String EndTime;
	private String ApproveDate;
	private String EmpName;
	private String JobName;
	private String ApproveStateName;
	private String ApproveEmpName;
	private String SignReason;
	
	public String getApproveRemark() {
		// TextUtils.isEmpty is true for both null and "", so a remark that was never set reads as
		// "" and not null.
		return TextUtils.isEmpty(ApproveRemark)?"":ApproveRemark;
	}
	public void setApproveRemark(String approveRemark) {
		ApproveRemark = approveRemark;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getApproveDate() {
		return ApproveDate;
	}
	public void setApproveDate(String approveDate) {
		ApproveDate = approveDate;
	}
	public String getEmpName() {
		return EmpName;
	}
	public void setEmpName(String empName) {
		EmpName = empName;
	}
	public String getJobName() {
		return JobName;
	}
	public void setJobName(String jobName) {
		JobName = jobName;
	}
	public String getApproveStateName() {
		return ApproveStateName;
	}
	public void setApproveStateName(String approveStateName) {
		ApproveStateName = approveStateName;
	}
	public String getApproveEmpName() {
		// Uses the same null-to-empty rule as the remark getter; the setter below still stores
		// null as given.
		return TextUtils.isEmpty(ApproveEmpName)?"":ApproveEmpName;
	}
	public void setApproveEmpName(String approveEmpName) {
		ApproveEmpName = approveEmpName;
	}
	public String getSignDateTime() {
		return SignDateTime;
	}
	public void setSignDateTime(String signDateTime) {
		SignDateTime = signDateTime;
	}
	public String getSignReason() {
		// A reason set to null or "" comes back as "", so display code needs no null check here.
		return TextUtils.isEmpty(SignReason)?"":SignReason;
	}
	public void setSignReason(String signReason) {
		SignReason = signReason;
	}
	public String getApplyDate() {
		return ApplyDate;
	}
	public void setApplyDate(String applyDate) {
		ApplyDate = applyDate;
	}
}
