/*
 * Static helpers for an Android app: they read the installed package's version name, zero-pad
 * small numbers, read the connected Wi‑Fi SSID, check for null or empty values, and convert
 * integers and dotted IPv4 strings into bytes. Most methods are static and independent of each
 * other. The two instance methods, hexByte and sendSardar, need an object, which getInstance
 * creates on first use and then reuses. Methods that touch the platform take a Context and query
 * the PackageManager or the Wi‑Fi system service.
 */
package com.rentanex.cloudattendance.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class AppTools {
    /**
     * Cached instance handed out by getInstance; null until the first call.
     */
    private static AppTools utils = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppTools getInstance() {
        if (utils == null) {
            utils = new AppTools();
        }

        return utils;
    }

    /***
     * 获取当前版本号
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // Starts as the empty string, so an exception thrown before the assignment below leaves
        // the method returning "" rather than null.
        String versionName = "";

        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks for no extra package details, since only versionName is read. A lookup
            // failure throws, and the catch turns it into a log entry.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // Turns a missing or blank version into "", so callers never receive null from this
            // branch.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }

        return versionName;
    }


    /***
     * 格式化数字
     * @param num
     * @return
     */
    public static String formatNumber(int num) {
        // Values below 10 get a leading zero, e.g. 7 gives "07". Values of 10 and above come back
        // as plain decimal text, e.g. 42 gives "42" and 123 gives "123".
        if (num / 10 < 1) {
            return "0" + num;
        }
        if (num / 100 < 1) {
            return "" + num;
        }
        return "" + num;
    }


    /***
     * 获取wifi名称
     *
     * @param context
     * @return
     */
    public static String getWiFiSSID(Context context) {
        // The Context must be able to supply the Wi‑Fi service. When no connection info is
        // available, the method returns null.
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        String ssid = wifiInfo != null ? wifiInfo.getSSID() : null;
        if (ssid != null && ssid.length() > 0) {
            // Android reports UTF-8 SSIDs wrapped in double quotes, and every quote character is
            // removed here, e.g. a reported "Lab" in quotes becomes Lab.
            ssid = ssid.replaceAll("\"", "");
        }
        return ssid;
    }

    /*****
     * 判断空
     * @param obj
     * @return
     */
    public static boolean isEmpty(Object obj) {
        boolean flag = false;
        // A null reference is never an instance of String, so null falls through to the else-if
        // branch and yields true. A String counts as empty only when it equals "". Whitespace such
        // as " " gives false, as does any non-null object that is not a String.
        if (obj instanceof String) {
            if (obj == null || obj.equals("")) {
                flag = true;
            }
        } else if (obj == null) {
            flag = true;
        }
        return flag;
    }


    /**
     * Returns null for every argument, so callers must handle a null array.
     */
    public byte[] sendSardar(int name) {

        return null;
    }


    /**
     * Instance method, reached through getInstance(). Maps each int from 0 to 75 to the byte with
     * the same numeric value, e.g. 42 gives 0x2A. Any value outside that range matches no case and
     * returns the initial 0.
     */
    public byte hexByte(int decimal) {

        byte b = 0;
        switch (decimal) {

            case 0:
                b = 0x00;
                break;
            case 1:
                b = 0x01;
                break;
            case 2:
                b = 0x02;
                break;
            case 3:
                b = 0x03;
                break;
            case 4:
                b = 0x04;
                break;
            case 5:
                b = 0x05;
                break;
            case 6:
                b = 0x06;
                break;
            case 7:
                b = 0x07;
                break;
            case 8:
                b = 0x08;
                break;
            case 9:
                b = 0x09;
                break;
            case 10:
                b = 0x0A;
                break;
            case 11:
                b = 0x0B;
                break;
            case 12:
                b = 0x0C;
                break;
            case 13:
                b = 0x0D;
                break;
            case 14:
                b = 0x0E;
                break;
            case 15:
                b = 0x0F;
                break;
            case 16:
                b = 0x10;
                break;
            case 17:
                b = 0x11;
                break;
            case 18:
                b = 0x12;
                break;
            case 19:
                b = 0x13;
                break;
            case 20:
                b = 0x14;
                break;
            case 21:
                b = 0x15;
                break;
            case 22:
                b = 0x16;
                break;
            case 23:
                b = 0x17;
                break;
            case 24:
                b = 0x18;
                break;
            case 25:
                b = 0x19;
                break;
            case 26:
                b = 0x1A;
                break;
            case 27:
                b = 0x1B;
                break;
            case 28:
                b = 0x1C;
                break;
            case 29:
                b = 0x1D;
                break;
            case 30:
                b = 0x1E;
                break;
            case 31:
                b = 0x1F;
                break;
            case 32:
                b = 0x20;
                break;
            case 33:
                b = 0x21;
                break;
            case 34:
                b = 0x22;
                break;
            case 35:
                b = 0x23;
                break;
            case 36:
                b = 0x24;
                break;
            case 37:
                b = 0x25;
                break;
            case 38:
                b = 0x26;
                break;
            case 39:
                b = 0x27;
                break;
            case 40:
                b = 0x28;
                break;
            case 41:
                b = 0x29;
                break;
            case 42:
                b = 0x2A;
                break;
            case 43:
                b = 0x2B;
                break;
            case 44:
                b = 0x2C;
                break;
            case 45:
                b = 0x2D;
                break;
            case 46:
                b = 0x2E;
                break;
            case 47:
                b = 0x2F;
                break;
            case 48:
                b = 0x30;
                break;
            case 49:
                b = 0x31;
                break;
            case 50:
                b = 0x32;
                break;
            case 51:
                b = 0x33;
                break;
            case 52:
                b = 0x34;
                break;
            case 53:
                b = 0x35;
                break;
            case 54:
                b = 0x36;
                break;
            case 55:
                b = 0x37;
                break;
            case 56:
                b = 0x38;
                break;
            case 57:
                b = 0x39;
                break;
            case 58:
                b = 0x3A;
                break;
            case 59:
                b = 0x3B;
                break;
            case 60:
                b = 0x3C;
                break;
            case 61:
                b = 0x3D;
                break;
            case 62:
                b = 0x3E;
                break;
            case 63:
                b = 0x3F;
                break;
            case 64:
                b = 0x40;
                break;
            case 65:
                b = 0x41;
                break;
            case 66:
                b = 0x42;
                break;
            case 67:
                b = 0x43;
                break;
            case 68:
                b = 0x44;
                break;
            case 69:
                b = 0x45;
                break;
            case 70:
                b = 0x46;
                break;
            case 71:
                b = 0x47;
                break;
            case 72:
                b = 0x48;
                break;
            case 73:
                b = 0x49;
                break;
            case 74:
                b = 0x4A;
                break;
            case 75:
                b = 0x4B;
                break;


        }

        return b;
    }

    /**
     * ipv4 struct to hex array (4 bytes[xx, xx, xx, xx])
     *
     * @param ipAdd
     * @return
     */
    public static byte[] ipv4Address2BinaryArray(String ipAdd) {
        // The result is always four bytes; positions beyond the number of parts stay 0, so "10.1"
        // gives 10, 1, 0, 0.
        byte[] binIP = new byte[4];
        // The dot is escaped because split takes a regular expression, where a bare dot matches
        // any character.
        String[] strs = ipAdd.split("\\.");
        // More than four parts overflow the array and throw ArrayIndexOutOfBoundsException; a
        // non-numeric part throws NumberFormatException.
        for (int i = 0; i < strs.length; i++) {
            // The narrowing cast keeps the low eight bits, so octets above 127 become negative
            // bytes, e.g. 192 becomes -64 (bit pattern 0xC0).
            binIP[i] = (byte) Integer.parseInt(strs[i]);
        }

        return binIP;
    }

}
