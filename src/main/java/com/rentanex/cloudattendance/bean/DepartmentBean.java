/*
 * Represents one department: its key, organization, code, name, parent and level references, sort
 * code, its employees as UserBean entries, and an image index. A department points to its parent
 * by ParentID, not by object reference, so a tree has to be built by matching ParentID against
 * DeptID values.
 */
package com.rentanex.cloudattendance.bean;

import java.util.List;

public class DepartmentBean {
	private int DeptID;//	部门主键
	private int OrgID;//	所属组织
	private String DeptCode;//	部门编码
	private String DeptName;//	部门名称
	/**
	 * ParentID is a String while DeptID is an int, so matching needs a conversion; for example
	 * String.valueOf(12) gives "12".
	 */
	private String ParentID;//	上级部门
	private String LevelID;//	所属层级
	private String SortCode;//	排序编码
	/**
	 * getListEmp returns the stored list itself, so changes made through it affect this bean; it
	 * stays null until setListEmp runs.
	 */
	private List<UserBean> ListEmp;
	/**
	 * The only lower-case field; it starts at 0 and has no range check.
	 */
	private int imageIndex;
	
	public int getImageIndex() {
		return imageIndex;
	}
	public void setImageIndex(int imageIndex) {
		this.imageIndex = imageIndex;
	}
	public List<UserBean> getListEmp() {
		return ListEmp;
	}
	public void setListEmp(List<UserBean> listEmp) {
		this.ListEmp = listEmp;
	}
	public int getDeptID() {
		return DeptID;
	}
	public void setDeptID(int deptID) {
		this.DeptID = deptID;
	}
	public int getOrgID() {
		return OrgID;
	}
	public void setOrgID(int orgID) {
		this.OrgID = orgID;
	}
	public String getDeptCode() {
		return DeptCode;
	}
	public void setDeptCode(String deptCode) {
		this.DeptCode = deptCode;
	}
	public String getDeptName() {
		return DeptName;
	}
	public void setDeptName(String deptName) {
		this.DeptName = deptName;
	}
	public String getParentID() {
		return ParentID;
	}
	public void setParentID(String parentID) {
		this.ParentID = parentID;
	}
	public String getLevelID() {
		return LevelID;
	}
	public void setLevelID(String levelID) {
		this.LevelID = levelID;
	}
	public String getSortCode() {
		return SortCode;
	}
	public void setSortCode(String sortCode) {
		this.SortCode = sortCode;
	}
}
