/*
 * Receives share results for SharedMoreChance. Error code 200 shows a success toast on that
 * activity, any other code is only logged with its value, and onStart does nothing.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class ShareResultListener implements SnsPostListener {

	final SharedMoreChance chance;
	
	ShareResultListener(SharedMoreChance chance) {
		this.chance = chance;
	}
	
	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int errCode, SocializeEntity entity) {
		if (errCode == 200) {
			Toast.makeText(chance, "分享成功！", Toast.LENGTH_SHORT).show();
		} else {
			Log.e("error", "分享错误 : error code : " + errCode);
		}
	}

}
