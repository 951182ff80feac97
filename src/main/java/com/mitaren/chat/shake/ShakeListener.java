/*
 * Detects shakes from the accelerometer and reports them to one callback. start registers for
 * sensor events and stop unregisters. Every event whose total acceleration is above twice gravity
 * calls onShake, so one shake can fire it on several events in a row.
 */
package com.mitaren.chat.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇检测：读取加速度传感器，合力超过阈值即视为一次摇动。
 */
public class ShakeListener implements SensorEventListener {
    /** 合加速度超过重力的倍数 */
    private static final float SHAKE_G = 2.0f;

    private final SensorManager sensorManager;
    private OnShakeListenerCallBack onShakeListener;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        // On a device with no accelerometer, start does nothing and no shake is ever reported.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // SENSOR_DELAY_GAME delivers frequent updates, so the threshold check runs many times
            // per second.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        // Removes this listener from every sensor it was registered for.
        sensorManager.unregisterListener(this);
    }

    public void setOnShakeListener(OnShakeListenerCallBack listener) {
        onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // This is the size of the acceleration vector in units of g; at rest it reads about 1
        // because gravity is included. For example, x=15, y=10, z=9.8 gives sqrt(225+100+96) ≈
        // 20.5, and 20.5/9.81 ≈ 2.09, which is above 2.0 and counts as a shake.
        double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        // If no callback is set, events are still read but then dropped.
        if (g > SHAKE_G && onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListenerCallBack {
        void onShake();
    }
}
