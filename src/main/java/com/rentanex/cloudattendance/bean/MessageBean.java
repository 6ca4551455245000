/*
 * Carries one reminder message: its id, the reminder method as a code and as a name, title,
 * content, a stop flag, creation time and creator, and a read state. It is Serializable, so a
 * whole instance can go through Java serialization. All its fields are Strings, ints or a boolean.
 */
package com.rentanex.cloudattendance.bean;

import java.io.Serializable;

public class MessageBean implements Serializable{
	private String AttRemindID;//	主键 	
	private int RemindType;//	提醒方式 	
	private String RemindTitle;//	提醒标题
	private String RemindContent;//	提醒内容
	/**
	 * The boolean getter is named isIsStop because the field is already called IsStop; JavaBeans
	 * introspection reads that getter as a property named isStop.
	 */
	private boolean IsStop;//是否停用
	private String CreateDate;//创建时间
	/**
	 * RemindState starts at 0 on a new instance, which by the codes listed here means a new
	 * message until it is set.
	 */
	private int RemindState;//0 新消息 1已阅读
	private String CreateUserName;//创建人
	private String RemindTypeName;//提醒方式
	
	public String getAttRemindID() {
		return AttRemindID;
	}
	public void setAttRemindID(String attRemindID) {
		AttRemindID = attRemindID;
	}
	public int getRemindType() {
		return RemindType;
	}
	public void setRemindType(int remindType) {
		RemindType = remindType;
	}
	public String getRemindTitle() {
		return RemindTitle;
	}
	public void setRemindTitle(String remindTitle) {
		RemindTitle = remindTitle;
	}
	public String getRemindContent() {
		return RemindContent;
	}
	public void setRemindContent(String remindContent) {
		RemindContent = remindContent;
	}
	public boolean isIsStop() {
		return IsStop;
	}
	public void setIsStop(boolean isStop) {
		IsStop = isStop;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	
	public int getRemindState() {
		return RemindState;
	}
	public void setRemindState(int remindState) {
		RemindState = remindState;
	}
	public String getCreateUserName() {
		return CreateUserName;
	}
	public void setCreateUserName(String createUserName) {
		CreateUserName = createUserName;
	}
	public String getRemindTypeName() {
		return RemindTypeName;
	}
	public void setRemindTypeName(String remindTypeName) {
		RemindTypeName = remindTypeName;
	}

}
