/*
 * Plain data holder for the signed-in employee and their organisation, with one getter and setter
 * per field and no checks or defaults beyond Java's zero and null. In the shown code an instance
 * is kept in MainApplication.userBean. HttpRequest adds EmpID, OrgID and LongDate to every GET,
 * and ContactsFragment matches DeptID against the department list.
 */
package com.rentanex.cloudattendance.bean;

public class UserBean {
    private int AppEnabled;
    /**
     * Base time for HttpRequest's randomCode and token. A value of zero or below makes HttpRequest
     * use MainApplication.systemTime instead.
     */
    private long LongDate;
    private int AppMode;
    private String Email;
    private int AdminLevel;
    private String EmpName;
    /**
     * Sent as the empID query parameter and also mixed into the MD5 token text, so changing it
     * changes the token.
     */
    private int EmpID;
    /**
     * Sent as orgID on every GET made while this bean is set.
     */
    private int OrgID;
    private String EmpCode;
    private String Sex;
    private String OrgName;
    private String RegCode;
    private String MobileTelephone;
    private String JobName;
    /**
     * ContactsFragment shows the employees of the department whose DeptID equals this value. If no
     * department matches, the contact list stays empty.
     */
    private int DeptID;
    private String DeptName;

    public int getAppEnabled() {
        return AppEnabled;
    }

    public void setAppEnabled(int appEnabled) {
        AppEnabled = appEnabled;
    }

    public long getLongDate() {
        return LongDate;
    }

    public void setLongDate(long longDate) {
        LongDate = longDate;
    }

    public int getAppMode() {
        return AppMode;
    }

    public void setAppMode(int appMode) {
        AppMode = appMode;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getAdminLevel() {
        return AdminLevel;
    }

    public void setAdminLevel(int adminLevel) {
        AdminLevel = adminLevel;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public int getEmpID() {
        return EmpID;
    }

    public void setEmpID(int empID) {
        EmpID = empID;
    }

    public int getOrgID() {
        return OrgID;
    }

    public void setOrgID(int orgID) {
        OrgID = orgID;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public String getRegCode() {
        return RegCode;
    }

    public void setRegCode(String regCode) {
        RegCode = regCode;
    }

    public String getMobileTelephone() {
        return MobileTelephone;
    }

    public void setMobileTelephone(String mobileTelephone) {
        MobileTelephone = mobileTelephone;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public int getDeptID() {
        return DeptID;
    }

    public void setDeptID(int deptID) {
        DeptID = deptID;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }
}
