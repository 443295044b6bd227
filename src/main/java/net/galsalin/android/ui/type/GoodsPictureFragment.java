/*
 * Shows the goods description page in a zoomable web view for the goods id in the host activity's
 * intent. Pinch zoom stays enabled while the on-screen zoom buttons are hidden in two ways:
 * disableZoomControls swaps in a hidden controller by reflection, and
 * setDisplayZoomControls(false) uses the settings API added in Honeycomb.
 */
package net.galsalin.android.ui.type;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.galsalin.android.ui.fenlei.CustWebView;

import java.lang.reflect.Field;

import net.talranor.android.R;

public class GoodsPictureFragment extends Fragment {

	private CustWebView webView;

	/**
	 * Reflection targets WebView's private mZoomButtonsController field. When that field is absent
	 * or inaccessible, the exception is only printed and the view keeps its own controls.
	 */
	public void disableZoomControls(View view) {
		try {
			Field field = WebView.class
					.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.goods_picture_fragment, null);
		String goodsId = getActivity().getIntent().getStringExtra("goods_id");
		webView = (CustWebView) rootView.findViewById(R.id.goodstu_webview);
		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		webView.setInitialScale(100);
		disableZoomControls(webView);
		settings.setDisplayZoomControls(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); 
		// Together with the single-column layout, overview mode loads the page zoomed out to fit
		// the view's width.
		settings.setLoadWithOverviewMode(true);
		webView.loadUrl("http://www.mall.example/mobile/index.php?act=goods&op=goods_body&goods_id="
				+ goodsId);
		webView.setWebViewClient(new GoodsPictureWebViewClient(this));
		return rootView;
	}

}
