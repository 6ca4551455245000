/*
 * Immutable menu item: a display name and a drawable resource id, both set in the constructor.
 */
package com.rentanex.cloudattendance.bean;

/**
 * 菜单项：名称和图标(drawable id)
 */
public class HomeBean {
	private String name;
	private int imageResId;

	public HomeBean(String name, int imageResId) {
		this.name = name;
		this.imageResId = imageResId;
	}

	public String getName() {
		return name;
	}

	public int getImageResId() {
		return imageResId;
	}
}
