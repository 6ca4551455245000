/*
 * Holds one overtime application and its approval outcome: ids for the application and the
 * employee, apply date and type, start and end date and time, reason, approve state as an int and
 * as a name, remark, approve date, and names for the job, type, dictionary item and employee.
 * Dates and times are Strings, so any ordering or duration check has to parse them first. Only the
 * reason and remark getters turn null or empty into ""; the rest return the raw field.
 */
package com.rentanex.cloudattendance.bean;

import android.text.TextUtils;

public class OverTimeBean {
	private int AppID;
	private int OTEmpID;
	private String ApplyDate;
	/**
	 * ApplyType is a String here, unlike the int applyType in ApprovalBean, so comparing the two
	 * needs a conversion.
	 */
	private String ApplyType;
	private String StartDate;
	private String StartTime;
	private String EndDate;
	private String EndTime;
	private String OTReason;
	/**
	 * ApproveState is a raw int defaulting to 0, and ApproveStateName is its separate text;
	 * nothing links the two.
	 */
	private int ApproveState;
	private String ApproveRemark;
	private String ApproveDate;
	private String ApproveStateName;
	private String	JobName;
	private String	ApplyTypeName;
	private String	ApplyDictItemCode;
	private String	ApplyDictItemName;
	private String	EmpName;

	public String getEmpName() {
		return EmpName;
	}
	public void setEmpName(String empName) {
		EmpName = empName;
	}
	public int getAppID() {
		return AppID;
	}
	public void setAppID(int appID) {
		AppID = appID;
	}
	public int getOTEmpID() {
		return OTEmpID;
	}
	public void setOTEmpID(int oTEmpID) {
		OTEmpID = oTEmpID;
	}
	public String getApplyDate() {
		return ApplyDate;
	}
	public void setApplyDate(String applyDate) {
		ApplyDate = applyDate;
	}
	public String getApplyType() {
		return ApplyType;
	}
	public void setApplyType(String applyType) {
		ApplyType = applyType;
	}
	public String getStartDate() {
		return StartDate;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getOTReason() {
		// Returns "" for a null or empty reason; for example, a bean whose reason was never set
		// gives "" rather than null.
		return TextUtils.isEmpty(OTReason)?"":OTReason;
	}
	public void setOTReason(String oTReason) {
		OTReason = oTReason;
	}
	public int getApproveState() {
		return ApproveState;
	}
	public void setApproveState(int approveState) {
		ApproveState = approveState;
	}
	public String getApproveRemark() {
		// The remark gets the same empty-to-"" rule, while ApproveDate and ApproveStateName can
		// still return null.
		return TextUtils.isEmpty(ApproveRemark) ? "" : ApproveRemark;
	}
	public void setApproveRemark(String approveRemark) {
		ApproveRemark = approveRemark;
	}
	public String getApproveDate() {
		return ApproveDate;
	}
	public void setApproveDate(String approveDate) {
		ApproveDate = approveDate;
	}
	public String getApproveStateName() {
		return ApproveStateName;
	}
	public void setApproveStateName(String approveStateName) {
		ApproveStateName = approveStateName;
	}
	public String getJobName() {
		return JobName;
	}
	public void setJobName(String jobName) {
		JobName = jobName;
	}
	public String getApplyTypeName() {
		return ApplyTypeName;
	}
	public void setApplyTypeName(String applyTypeName) {
		ApplyTypeName = applyTypeName;
	}
	public String getApplyDictItemCode() {
		return ApplyDictItemCode;
	}
	public void setApplyDictItemCode(String applyDictItemCode) {
		ApplyDictItemCode = applyDictItemCode;
	}
	public String getApplyDictItemName() {
		return ApplyDictItemName;
	}
	public void setApplyDictItemName(String applyDictItemName) {
		ApplyDictItemName = applyDictItemName;
	}
}
