/*
 * Turns accelerometer readings into shake events. Readings less than 70 ms after the last kept one
 * are dropped. For the rest, the change since the last kept reading is measured as a speed, and a
 * large enough value calls the listener's onShake. The constructor registers the sensor at once,
 * and stop and start let a caller pause and resume detection.
 */
package net.galsalin.android.ui.mystore;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇晃感应器
 */
@SuppressWarnings("deprecation")
public class ShakeSensorDetector implements SensorEventListener {

	private ShakeListener listener;
	private Context context;
	private SensorManager sensorMgr; // 重力感应管理器
	private Sensor sensor; // 重力传感器
	private float lastX;
	private float lastY;
	private float lastZ;
	private long lastTime;

	public ShakeSensorDetector(Context context) {
		this.context = context;
		start();
	}

	public void start() {
		// 获得重力传感器
		sensorMgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorMgr != null) {
			sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (sensor != null) {
			sensorMgr.registerListener(this, sensor,SensorManager.SENSOR_DELAY_GAME);
		}
	}

	/**
	 * 设置摇晃事件监听器
	 */
	public void setListener(ShakeListener listener) {
		this.listener = listener;
	}

	/*
	 * 停止检测
	 */
	public void stop() {
		sensorMgr.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// 方法预留
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();
		long timeDifference= (currentTime - lastTime);
		// 每70毫秒检测一次
		if (timeDifference < 70) {       
			return;
		}else{
		lastTime = currentTime;
		
		float x = event.values[SensorManager.DATA_X];
		float y = event.values[SensorManager.DATA_Y];
		float z = event.values[SensorManager.DATA_Z];
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;
		// The length of the change vector is divided by the elapsed milliseconds and scaled by
		// 10000. With 70 ms between readings a change of 21 reaches the threshold of 3000; with
		// 140 ms it takes 42.
		double result = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)/timeDifference*10000;
		// 这里就是设定的摇晃幅度.
		if (result >= 3000) {
			listener.onShake();
		}
	 }
	}

}
