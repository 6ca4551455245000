/*
 * Holds one day of a schedule: its date, weekday number, short name, in and out times, and a list
 * of PaiBanItemBean entries. Values are stored and returned as given.
 */
package com.rentanex.cloudattendance.bean;

import java.util.List;

public class PaiBanBean {
	private String Date;//日期
	/**
	 * The getter returns the stored list itself, null until set, so changes made through it affect
	 * this bean.
	 */
	private List<PaiBanItemBean> AttShiltList;
	/**
	 * WeekDay is an int with no range check and starts at 0.
	 */
	private int WeekDay;
	private String ShortName;
	private String Intime;
	private String OutTime;
	
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public List<PaiBanItemBean> getAttShiltList() {
		return AttShiltList;
	}
	public void setAttShiltList(List<PaiBanItemBean> attShiltList) {
		AttShiltList = attShiltList;
	}
	public int getWeekDay() {
		return WeekDay;
	}
	public void setWeekDay(int weekDay) {
		WeekDay = weekDay;
	}
	public String getShortName() {
		return ShortName;
	}
	public void setShortName(String shortName) {
		ShortName = shortName;
	}
	public String getIntime() {
		return Intime;
	}
	public void setIntime(String intime) {
		Intime = intime;
	}
	public String getOutTime() {
		return OutTime;
	}
	public void setOutTime(String outTime) {
		OutTime = outTime;
	}
}
