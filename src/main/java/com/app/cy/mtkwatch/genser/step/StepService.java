/*
 * Counts steps for one workout from the phone's step counter sensor, or from the step detector
 * when there is no counter. onStartCommand resets the count, onPause and onContinue mark the
 * breaks, and each sensor event recomputes steps, saves them and calls the registered callback.
 * Clients bind through StepBinder to reach registerCallback and the pause methods.
 */
package com.app.cy.mtkwatch.genser.step;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import npLog.nopointer.core.NpLog;

/**
 * 运动时的手机计步服务：用计步传感器（没有时用步伐检测）数本次运动的步数，写入
 * SharedPreferences "relevant_data" 的 "steps"（字符串），再回调 UpdateUiCallBack。
 * 每次 startService 开始新的一次运动，从 0 计起；暂停期间不计步。
 */
public class StepService extends Service implements SensorEventListener {

    private final StepBinder stepBinder = new StepBinder();
    private UpdateUiCallBack callback;
    private SensorManager sensorManager;
    private int steps;
    // 计步传感器是开机以来的累计值：记下本段开始时的值和之前各段的步数
    private float counterStart = -1;
    // 暂停期间也记下最近一次读数，继续时新的一段从它算起
    private float lastCounter = -1;
    /**
     * Holds steps from earlier segments; only the counter path adds it, while the detector path
     * increments steps directly.
     */
    private int stepsBeforeSegment;
    private boolean paused;

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        }
        // If neither sensor exists, the service still runs but steps stay at 0.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            NpLog.log("没有计步传感器");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        steps = 0;
        stepsBeforeSegment = 0;
        // counterStart of -1 makes the next counter reading the new base; lastCounter is not
        // reset.
        counterStart = -1;
        paused = false;
        saveSteps();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return stepBinder;
    }

    public void registerCallback(UpdateUiCallBack callback) {
        this.callback = callback;
    }

    public void onPause() {
        paused = true;
    }

    public void onContinue() {
        paused = false;
        // Example: a pause at 50 steps while readings reach 1080; on continue the base becomes
        // 1080 with 50 carried over, so a reading of 1090 gives 60. If no counter reading has
        // arrived yet, the base stays -1 and the next reading becomes the base.
        stepsBeforeSegment = steps;
        counterStart = lastCounter;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // This is recorded before the pause check, so onContinue starts from the latest
            // reading rather than the one taken before the pause.
            lastCounter = event.values[0];
        }
        if (paused) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            if (counterStart < 0) {
                counterStart = event.values[0];
            }
            // Counter values are cumulative, so base 1000 and reading 1050 add 50 to the earlier
            // segments.
            steps = stepsBeforeSegment + (int) (event.values[0] - counterStart);
        } else {
            steps++;
        }
        saveSteps();
        if (callback != null) {
            callback.updateUi();
        }
    }

    private void saveSteps() {
        getSharedPreferences("relevant_data", Context.MODE_PRIVATE).edit().putString("steps", steps + "").apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }
}
