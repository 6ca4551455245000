/*
 * Wraps fastjson parsing: on any exception it prints the stack trace and returns null instead of
 * throwing, so callers must check for null.
 */
package com.rentanex.cloudattendance.tools;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson解析，解析失败返回null
 */
public class FastJsonTools {

	public static <T> T getPerson(String jsonString, Class<T> cls) {
		T t = null;
		try {
			t = JSON.parseObject(jsonString, cls);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	public static <T> List<T> getPersons(String jsonString, Class<T> cls) {
		List<T> list = null;
		try {
			list = JSON.parseArray(jsonString, cls);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
