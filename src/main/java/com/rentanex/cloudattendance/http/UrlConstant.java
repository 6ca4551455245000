/*
 * Shared constants: a fixed API base URL, two string keys, and a UDP port and host.
 */
package com.rentanex.cloudattendance.http;

public class UrlConstant {
	public static final String HTTPID = "http://192.168.25.116:8081/Api/";

	public static final String COMEETNOTICEMESSAGE = "COMETNOTICEMESSAGE";
	public final static String COMETNEWRECEVER_ACTION = "COMETEWRECEVER_ACTION";

	public static final Integer UDPPORT = 1515;
	public static final String UDPIP = "255.255.255.255";
}
