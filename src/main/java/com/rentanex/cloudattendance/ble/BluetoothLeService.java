/*
 * Service with no binding interface, because onBind returns null.
 */
package com.rentanex.cloudattendance.ble;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 蓝牙服务；App只持有它的引用(MainApplication)
 */
public class BluetoothLeService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
