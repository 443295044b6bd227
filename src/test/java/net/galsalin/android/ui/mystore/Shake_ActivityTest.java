/*
 * Tests the shake screen. A shake vibrates the phone and later shows a dialog with goods the
 * server picked, and the dialog's view button opens that goods' detail page. openFromTheHub must
 * run first: it adds an accelerometer to Robolectric's sensor manager before the hub opens the
 * screen, and it sets the sensors and screen fields that shake and the tests read. A paused screen
 * and a stopped server are both tried.
 */
package net.galsalin.android.ui.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.widget.TextView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import net.galsalin.android.MallTest;
import net.talranor.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

public class Shake_ActivityTest extends MallTest {

	private SensorManager sensors;
	private ActivityController<Shake_Activity> screen;

	/** The shake screen as the hub's shake entry opens it, with an accelerometer in the phone. */
	private Shake_Activity openFromTheHub() {
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The sensor is added before the screen is built, so the screen has an accelerometer to
		// register its listener on.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		MyStoreActivity hub = Robolectric.buildActivity(MyStoreActivity.class).setup().get();
		hub.findViewById(R.id.yaoyiyao_alayout).performClick();
		screen = Robolectric.buildActivity(Shake_Activity.class, shadowOf(hub).getNextStartedActivity()).setup();
		return screen.get();
	}

	/** Two accelerometer readings 100 ms apart (the detector reads the wall clock), far enough apart to count as a shake. */
	private void shake() throws InterruptedException {
		// Sends 0 and then 1000 on every axis, one reading per pass, each followed by the sleep.
		for (float v : new float[] { 0, 1000 }) {
			SensorEvent event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					new float[] { v, v, v }).build();
			shadowOf(sensors).sendSensorEventToListeners(event);
			Thread.sleep(100);
		}
	}

	@Test
	public void aShakeShowsAGoodsPickedByTheServerAndOpensItsDetail() throws Exception {
		Shake_Activity page = openFromTheHub();
		// Pausing first shows that a shake while the screen is in the background brings no
		// vibration.
		screen.pause(); // in the background a shake does nothing
		shake();
		assertFalse(shadowOf((Vibrator) page.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		screen.resume();
		shake();
		assertTrue(shadowOf((Vibrator) page.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		// The result comes only after the looper has run 2000 ms, then the server's reply is
		// awaited.
		idleFor(2000);
		waitFor(() -> page.resultDialog != null);
		Dialog dialog = page.resultDialog;
		assertTrue(dialog.isShowing());
		String name = ((TextView) dialog.findViewById(R.id.yaoyiyao_goodsname)).getText().toString();
		// The goods is looked up by its shown name, so the price and id checks hold for whichever
		// goods the server picked.
		JSONObject goods = server.store.find("goods", "goods_name", name);
		assertEquals("￥" + goods.getString("goods_price"), ((TextView) dialog.findViewById(R.id.yaoyiyao_goodsprice)).getText().toString());
		dialog.findViewById(R.id.yaoyiyao_chakan).performClick();
		Intent detail = shadowOf(page).getNextStartedActivity();
		assertEquals(Goodsdetailsx_Activity.class.getName(), detail.getComponent().getClassName());
		assertEquals(goods.getString("goods_id"), detail.getStringExtra("goods_id"));
	}

	@Test
	public void withTheServerDownAShakeTellsTheLoadFailed() throws Exception {
		Shake_Activity page = openFromTheHub();
		// Stopping the server and dropping the field makes the load after the shake fail.
		server.stop();
		server = null;
		shake();
		idleFor(2000);
		waitFor(() -> "数据加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		// After the failure the back button still finishes the screen.
		page.findViewById(R.id.yaoyiyao_back).performClick();
		assertTrue(page.isFinishing());
	}
}
