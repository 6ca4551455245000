package com.rentanex.cloudattendance.bean;

/**
 * 菜单项：名称和图标(drawable id)
 */
public class HomeBean {
	private String name;
	private int imagePath;

	public HomeBean(String name, int imagePath) {
		this.name = name;
		this.imagePath = imagePath;
	}

	public String getName() {
		return name;
	}

	public int getImagePath() {
		return imagePath;
	}
}
