/*
 * Describes one sign-in point that may be a Wi-Fi network or a GPS location: an id and a name,
 * coordinates and a range, a MAC string, and a dictionary item name and int value. Fields for both
 * kinds sit side by side, and the class does not check which of them are filled.
 */
package com.rentanex.cloudattendance.bean;

/**
 * 考勤签到WIFI
 */
public class AttendWiFiBean {
	private int WifiOrGPSID;
	private String WifiOrGPSName;
	private String Latitude;
	private String Longitude;
	private String EffectiveRange;
	/**
	 * The MAC is stored as given, so any comparison with a scanned address has to handle letter
	 * case and separators itself.
	 */
	private String WifiMAC;
	private String DictItemName;
	/**
	 * DictItemValue defaults to 0, and DictItemName is its separate text; nothing here keeps the
	 * two consistent.
	 */
	private int DictItemValue;
	
	public int getWifiOrGPSID() {
		return WifiOrGPSID;
	}
	public void setWifiOrGPSID(int wifiOrGPSID) {
		WifiOrGPSID = wifiOrGPSID;
	}
	public String getWifiOrGPSName() {
		return WifiOrGPSName;
	}
	public void setWifiOrGPSName(String wifiOrGPSName) {
		WifiOrGPSName = wifiOrGPSName;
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
	public String getWifiMAC() {
		return WifiMAC;
	}
	public void setWifiMAC(String wifiMAC) {
		WifiMAC = wifiMAC;
	}
	public String getDictItemName() {
		return DictItemName;
	}
	public void setDictItemName(String dictItemName) {
		DictItemName = dictItemName;
	}
	public int getDictItemValue() {
		return DictItemValue;
	}
	public void setDictItemValue(int dictItemValue) {
		DictItemValue = dictItemValue;
	}
}
