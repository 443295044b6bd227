/*
 * Runs a shake-for-a-product screen. ShakeSensorDetector is started in onResume and stopped in
 * onPause, and it reports shakes to a ShakeDetectedHandler. requestShake fetches a product with a
 * blocking HTTP GET, stores its fields, and signals ShakeHandler with 200, 600 or 500.
 * showResultDialog then shows the stored product in a GoodsShakeDialog.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.TextView;

import java.io.IOException;

import net.talranor.android.R;
import net.galsalin.android.common.HttpUtil;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Shake_Activity extends Activity {
    String yaoYiYaoUrl = "http://www.mall.example/mobile/index.php?act=index&op=yao_yi_yao";
    /**
     * Is 1 until the first dialog is shown and 2 afterwards; it lets showResultDialog skip the
     * isShowing check on the very first call, when resultDialog is still null.
     */
    int shakeCount = 1;
    Dialog resultDialog;

    ShakeSensorDetector shakeDetector;
    Handler handler = new ShakeHandler(this);

    String error;

    private SensorManager sensorManager;
    Vibrator vibrator; // 震动

    String goodsId;

    String imageUrl;

    String goodsName;

    String goodsPrice;

    public void vibrate() {
        // The pattern waits 500 ms, vibrates 200 ms, waits 500 ms and vibrates 200 ms again; -1
        // plays it once without repeating.
        vibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);
    }

    public void startRequest() {
        new Thread(new ShakeLoadTask(this)).start();
    }

    /**
     * On a "200" code, a datas object with "error" is logged and reported as 600. Otherwise
     * goods_id, image_url, goods_name and goods_price are stored before 200 is sent; optString
     * yields "" for any missing field. Every other code, a missing code, or any parse or I/O
     * failure sends 500.
     */
    public void requestShake() {
        try {
            // 让下面的 IOException 处理能够通过编译
            if (false) {
                throw (IOException) null;
            }
            String body = HttpUtil.httpGet("http://www.mall.example/mobile/index.php?act=index&op=yao_yi_yao");
            JSONObject json = new JSONObject(body);
            if (json.has("code")) {
                if (json.optString("code").equals("200")) {
                    JSONObject jsoObject = new JSONObject(
                            json.optString("datas"));

                    if (jsoObject.has("error")) {
                        error = jsoObject.optString("error");
                        LogManager manager = new LogManager(this);
                        manager.saveLog(error);
                        handler.sendEmptyMessage(600);
                    } else {
                        goodsId = jsoObject.optString("goods_id");
                        imageUrl = jsoObject.optString("image_url");
                        goodsName = jsoObject.optString("goods_name");
                        goodsPrice = jsoObject.optString("goods_price");
                        handler.sendEmptyMessage(200);
                    }
                } else {
                    handler.sendEmptyMessage(500);
                }
            } else {
                handler.sendEmptyMessage(500);
            }
        } catch (IOException e) {
            handler.sendEmptyMessage(500);
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(500);
        }
    }

    /**
     * The first call always opens a dialog. Later calls open a new one only if the previous dialog
     * has been closed, so shaking twice while a product is on screen does not stack dialogs.
     */
    public void showResultDialog() {
        if (shakeCount == 1) {
            resultDialog = GoodsShakeDialog.showGoodsDialog(this, goodsName,
                    imageUrl, goodsPrice, goodsId);
        } else if (!resultDialog.isShowing()) {
            resultDialog = GoodsShakeDialog.showGoodsDialog(this, goodsName,
                    imageUrl, goodsPrice, goodsId);
        }
        shakeCount = 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shake);
        // 传感器
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        shakeDetector = new ShakeSensorDetector(this);
        shakeDetector.setListener(new ShakeDetectedHandler(this));

        TextView backTextView = (TextView) findViewById(R.id.yaoyiyao_back);
        backTextView.setOnClickListener(new ShakeCloseListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the detector from the sensor service when the screen is destroyed, in
        // addition to the stop() done in onPause.
        if (sensorManager != null) {
            // 取消监听器
            sensorManager.unregisterListener(shakeDetector);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        shakeDetector.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        shakeDetector.start();
    }
}
