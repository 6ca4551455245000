/*
 * Carries one application record with its approval outcome: an id, type code and names, dates and
 * times, reason, approve state as an int and as a name, remark, and the employee and job. It is
 * Serializable, so a whole instance can be written and read back through Java serialization. The
 * getters for reason, remark and job name turn null or empty into ""; the others return the raw
 * field.
 */
package com.rentanex.cloudattendance.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ApprovalBean implements Serializable{

	/**
	 * Fixed at 1, so serialized instances stay readable after compatible field changes; changing
	 * it makes older serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String SignDateTime;
	private String ApplyDate;
	private int AppID;
	private String ApplyDictItemCode;
	private String StartDate;
	private String EndDate;
	private String StartTime;
	private String EndTime;
	/**
	 * Starts as "", so a fresh instance has a non-null reason before setReason runs;
	 * setReason(null) can still clear it, and getReason then returns "".
	 */
	private String Reason = "";
	private int ApproveState;
	private String ApproveRemark;
	private String ApproveStateName;
	private String ApplyTypeName;
	private String EmpName;
	private String JobName;
	
	/**
	 * The only lower-case field; it is an int kept apart from ApplyDictItemCode and ApplyTypeName,
	 * and nothing here keeps the three in step.
	 */
	private int applyType;
	public String getSignDateTime() {
		return SignDateTime;
	}
	public void setSignDateTime(String signDateTime) {
		SignDateTime = signDateTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getApplyDate() {
		return ApplyDate;
	}
	public void setApplyDate(String applyDate) {
		ApplyDate = applyDate;
	}
	public int getApplyType() {
		return applyType;
	}
	public void setApplyType(int applyType) {
		this.applyType = applyType;
	}
	public int getAppID() {
		return AppID;
	}
	public void setAppID(int appID) {
		AppID = appID;
	}
	public String getApplyDictItemCode() {
		return ApplyDictItemCode;
	}
	public void setApplyDictItemCode(String applyDictItemCode) {
		ApplyDictItemCode = applyDictItemCode;
	}
	
	/**
	 * Static accessor for the serial version constant; it always returns 1 and reads no instance
	 * state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getStartDate() {
		return StartDate;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getReason() {
		return TextUtils.isEmpty(Reason)?"":Reason;
	}
	public void setReason(String reason) {
		Reason = reason;
	}
	public int getApproveState() {
		return ApproveState;
	}
	public void setApproveState(int approveState) {
		ApproveState = approveState;
	}
	public String getApproveRemark() {
		return TextUtils.isEmpty(ApproveRemark)?"":ApproveRemark;
	}
	public void setApproveRemark(String approveRemark) {
		ApproveRemark = approveRemark;
	}
	public String getApproveStateName() {
		return ApproveStateName;
	}
	public void setApproveStateName(String approveStateName) {
		ApproveStateName = approveStateName;
	}
	public String getApplyTypeName() {
		return ApplyTypeName;
	}
	public void setApplyTypeName(String applyTypeName) {
		ApplyTypeName = applyTypeName;
	}
	public String getEmpName() {
		return EmpName;
	}
	public void setEmpName(String empName) {
		EmpName = empName;
	}
	public String getJobName() {
		// JobName comes back as "" when null or empty, like Reason and ApproveRemark; EmpName and
		// the other Strings can still return null.
		return TextUtils.isEmpty(JobName)?"":JobName;
	}
	public void setJobName(String jobName) {
		JobName = jobName;
	}
}
