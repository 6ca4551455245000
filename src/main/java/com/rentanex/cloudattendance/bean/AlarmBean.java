/*
 * Holds one alarm clock entry: its time and title as Strings, an int id, and IsStop as an int
 * whose values the class does not check. The int fields start at 0 and the Strings at null until
 * set.
 */
package com.rentanex.cloudattendance.bean;

public class AlarmBean {
	private String AlarmTime;
	private String AlarmTitle;
	private int AttAlarmClockID;
	private int IsStop;
	public String getAlarmTime() {
		return AlarmTime;
	}
	public void setAlarmTime(String alarmTime) {
		this.AlarmTime = alarmTime;
	}
	public String getAlarmTitle() {
		return AlarmTitle;
	}
	public void setAlarmTitle(String alarmTitle) {
		this.AlarmTitle = alarmTitle;
	}
	public int getAttAlarmClockID() {
		return AttAlarmClockID;
	}
	public void setAttAlarmClockID(int attAlarmClockID) {
		this.AttAlarmClockID = attAlarmClockID;
	}
	public int getIsStop() {
		return IsStop;
	}
	public void setIsStop(int isStop) {
		this.IsStop = isStop;
	}
}
