/*
 * Describes one GPS sign-in location for an organization: an id, the organization id, an address,
 * coordinates, an effective range and range options. Coordinates and range are Strings, so a
 * distance check must first parse them and handle null or non-numeric text.
 */
package com.rentanex.cloudattendance.bean;

/**
 * 考勤签到GPS
 */
public class AttendBean {
	private int AttGPSSetID;
	private int OrgID;
	private String AttAddress;
	/**
	 * Latitude and Longitude are set separately with no pairing check, so one may be set while the
	 * other stays null.
	 */
	private String Latitude;
	private String Longitude;
	private String EffectiveRange;
	private String RangeOptions;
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
	public String getAttAddress() {
		return AttAddress;
	}
	public void setAttAddress(String attAddress) {
		AttAddress = attAddress;
	}
	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public String getEffectiveRange() {
		return EffectiveRange;
	}
	public void setEffectiveRange(String effectiveRange) {
		EffectiveRange = effectiveRange;
	}
	public String getRangeOptions() {
		return RangeOptions;
	}
	public void setRangeOptions(String rangeOptions) {
		RangeOptions = rangeOptions;
	}
}
