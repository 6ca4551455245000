/*
 * Holds app-wide state shared by the activities: the signed-in user, the department and message
 * lists, and an idle counter. onCreate stores the instance for getApplication and starts a thread
 * that adds one to userTime each second. The login and main screens reset that counter to 0.
 */
package com.rentanex.cloudattendance;

import android.app.Application;

import com.rentanex.cloudattendance.bean.DepartmentBean;
import com.rentanex.cloudattendance.bean.MessageBean;
import com.rentanex.cloudattendance.bean.UserBean;
import com.rentanex.cloudattendance.ble.BluetoothLeService;

import java.util.List;

/**
 * App应用
 */
public class MainApplication extends Application {

	// 当前程序的实例
	private static MainApplication application;
	public UserBean userBean; 
	public List<DepartmentBean> departmentList = null; // 部门列表
	public List<MessageBean> listMessageBean = null; // 公告消息列表
	public long userTime; // 用户无操作时间
	public long systemTime; // 系统时间
	public BluetoothLeService mBluetoothLeService; 

	/**
	 * 获得当前程序的实例
	 */
	public static MainApplication getApplication() {
		// Returns null until onCreate has run.
		return application;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		new Thread(new ThreadShow()).start();
	}
	
	class ThreadShow implements Runnable {

		@Override
		public void run() {
			// The loop never exits; an exception during the sleep is printed and counting
			// continues.
			while (true) {
				try {
					userTime++;
					Thread.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("thread error...");
				}
			}
		}
	}
	
}
