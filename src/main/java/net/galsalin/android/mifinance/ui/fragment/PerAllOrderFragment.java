/*
 * Lists the user's orders from one order-list endpoint and lets the user cancel an order.
 * onCreateView builds the view once, wires the list and cancel confirmation, and then calls
 * lazyLoad. lazyLoad fetches the first page only after the view is prepared and visible. getUser
 * reloads page 1 and rebuilds the adapter over the shared OrderPage, while loadMoreData asks for
 * the next page and refreshes that same adapter in place. Order_Cancel posts a state change and
 * reloads the list when it succeeds. Every request needs a non-empty login key from MyApp.
 */
package net.galsalin.android.mifinance.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dramevo.Constant.BBListView;
import com.dramevo.Fragment.BaseLazyFragment;
import com.dramevo.net.http.builder.HttpRequestBuilder;
import com.dramevo.net.request.callback.JsonCallback;
import com.dramevo.http.HttpManager;
import com.dramevo.model.Order;
import com.dramevo.model.OrderPage;

import java.util.ArrayList;

import net.talranor.android.R;
import net.selrozo.image.ToastUtils;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mifinance.ui.adapter.PreminingAdapter;
import net.galsalin.android.mifinance.ui.adapter.PreminingAdapter.OrderInfoOnclicListener;
import net.galsalin.android.ui.custom.LoadingDialog;
import net.galsalin.android.ui.custom.dialog.AlertDialogBuilder;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 全部订单
 *
 */
public class PerAllOrderFragment extends BaseLazyFragment implements AdapterView.OnItemClickListener {

	
	   private static final String FRAGMENT_INDEX = "fragment_index";
	    /**
	     * Stays -1 unless onCreateView finds arguments holding the index set by newInstance.
	     */
	    private int mCurIndex = -1;

	    private View mFragmentView;

	    // fragment是否初始化完成
	    private boolean isPrepared;
	    // fragement中的数据是否已经加载过一次，
	    private boolean mHasLoadedOnce;
	    private MyApp myapp;

	    /**
	     * 创建实例，并把索引存入参数
	     * @param curIndex Fragment的索引
	     */
	    public static PerAllOrderFragment newInstance(int curIndex) {
	     	Bundle args = new Bundle();
	        args.putInt(FRAGMENT_INDEX, curIndex);
	        PerAllOrderFragment fragment = new PerAllOrderFragment();
	        fragment.setArguments(args);
	        return fragment;
	    }

		PreminingAdapter mPreminingAdapter;
		OrderInfoOnclicListener mOrderListener;
		 LoadingDialog dialog;
		 ArrayList<Order> list;
		 /**
		  * Builds a fresh loading dialog without showing it, closing any one that is still
		  * showing. It runs in onCreateView before any request, so the dialog.show() calls in
		  * getUser and Order_Cancel always have a dialog.
		  */
		 private void showLoadingDialog() {//创建加载提示框
		        if (dialog != null && dialog.isShowing()) dialog.dismiss();
		        dialog = new LoadingDialog(getActivity(), R.layout.view_tips_loading, "数据加载中...");
		        dialog.setCancelable(true);
		        dialog.setCanceledOnTouchOutside(false);
		    }
		 
		/**
		 * Sends a cancel request for order_id with the given change_state and a fixed reason text.
		 * With an empty key, only a login toast appears and nothing is sent.
		 */
		public void Order_Cancel(final String order_id,final String change_state){
			String key=myapp.getLoginKey();
			if(TextUtils.isEmpty(key)){
				ToastUtils.showLongToast(getActivity(), "请登录");
			}else{
				     dialog.show();

			     HttpRequestBuilder client = HttpManager.createHttpRequestBuilder();//Http请求参数解析
				 client.setUrl("https://www.shop.example/mobile/index.php?act=member_yucai&op=change_state");// 设置请求地址
				     client.addParam("key", key);
					 client.addParam("order_id", order_id);
					 client.addParam("change_state", change_state);
					 client.addParam("state_info", "其他原因");
				 client.build().execute(new JsonCallback() {
					@SuppressLint("LongLogTag") @Override
					public void onError(Call arg0, Exception arg1) {
					if (dialog != null) {
						dialog.dismiss();
					}
					}
					@Override
					public void onResponse(String response) {
						if(dialog!=null)dialog.dismiss();
						if(!TextUtils.isEmpty(response)){
							try{
								JSONObject obj = new JSONObject(response);
								// If the reply has no "datas" object, obj becomes null and the
								// exception on the next line is caught, so no toast appears.
								obj=obj.optJSONObject("datas");
								// The datas text is tested for "success" before "error", so a
								// reply containing both words counts as a success. After a success
								// the list reloads from page 1.
								if(obj.toString().contains("success")){
									ToastUtils.showToast(getActivity(), R.string.goods_yucai_cancel_success);
							        dialog.show();
									getUser();
								}else if(obj.toString().contains("error")){
									ToastUtils.showToast(getActivity(), ""+obj.optString("error"));
								}else{
									ToastUtils.showToast(getActivity(), R.string.goods_yucai_cancel_error);
								}
							}catch (Exception e) {
								e.getStackTrace();
							}
						}
					}
				});
		 	  }
			}
		
		/**
		 * Shared paging state: each adapter is built over entity.getOrders(), and loadMoreData
		 * reads entity.getPageIndex() to pick the next page.
		 */
		OrderPage entity = new OrderPage();
		int currentPageIndex = 1;
		/**
		 * Reloads the first page, with 10 orders per page, and replaces the adapter. The loading
		 * dialog is shown only before the first load has finished, so later pull-to-refresh
		 * reloads rely on the list's own indicator.
		 */
		public void getUser() {
			String key=myapp.getLoginKey();
			if(TextUtils.isEmpty(key)){
				ToastUtils.showLongToast(getActivity(), "请登录");
			}else{
			     if(!mHasLoadedOnce)dialog.show();	
			      
		     HttpRequestBuilder client = HttpManager.createHttpRequestBuilder();//Http请求参数解析
			  client.setUrl("https://www.shop.example/mobile/index.php?act=member_yucai&op=order_yucai_list");// 设置请求地址
			  client.addParam("key", key);
			  client.addParam("page","10");
			  client.addParam("curpage","1");
			   client.build().execute(new JsonCallback() {
				@SuppressLint("LongLogTag") @Override
				public void onError(Call arg0, Exception arg1) {
				if (dialog != null) {
					dialog.dismiss();
				}
				onFinishedRefresh();
				}
				@Override
				public void onResponse(String response) {
					if(dialog!=null)dialog.dismiss();
					if(!TextUtils.isEmpty(response)){
						try{
							JSONObject obj = new JSONObject(response);
							 ArrayList<Order> list=Order.parseOrderList(new JSONObject(response));
							  int  totalCount = obj.optInt("page_total");
							  // The page index resets to 1, so a later loadMoreData starts from
							  // page 2.
							  currentPageIndex=1;
							  entity.loadOrders(list,totalCount,currentPageIndex);
							  mPreminingAdapter = new PreminingAdapter(getActivity(), entity.getOrders());
							  // A new adapter instance is created here, so the cancel listener
							  // must be attached again or cancel taps on reloaded rows would do
							  // nothing.
							  mPreminingAdapter.SetOnclickListener(mOrderListener);
					          bbListView.setAdapter(mPreminingAdapter);
								// The footer handler receives the total as the message's what
								// value.
								Message msg = footerRefresher.obtainMessage();
								msg.what = entity.getTotal();
								footerRefresher.sendMessage(msg);
								// Ending the refresh on success, error and parse failure keeps the
								// pull-down indicator from spinning forever.
								onFinishedRefresh();
								
						}catch (Exception e) {
							e.getStackTrace();
							onFinishedRefresh();
						}
					}
				}
			});
		 	  }
			}
		
		
		
		
		@Override
	    protected void lazyLoad() {
	        // Loads only once, and only when the view exists (isPrepared) and the fragment is
	        // visible. mHasLoadedOnce is set right after getUser is called, before its reply
	        // arrives.
	        if(!isPrepared||!isVisible||mHasLoadedOnce){
	            return;
	        }
	        getUser();
	        mHasLoadedOnce=true;
	    }
		
		
		@Override
		protected void loadMoreData() {
			// A total of exactly 11980 skips the request entirely.
			if(entity.getTotal()==11980){
			}else{
				//上拉刷新
				String key=myapp.getLoginKey();
				//创建Http Client
				HttpRequestBuilder client = HttpManager.createHttpRequestBuilder();//Http请求参数解析
				client.setUrl("https://www.shop.example/mobile/index.php?act=member_yucai&op=order_yucai_list");// 设置请求地址
				// The next page number comes from the entity. For example, after getUser stored
				// page 1, this requests curpage 2.
				int  nextPageIndex = entity.getPageIndex()+1;
				client.addParam("key",key);
				client.addParam("page","10");
				client.addParam("curpage",""+nextPageIndex);
				//http 请求
				client.build().execute(new JsonCallback() {
					@SuppressLint("LongLogTag")
					@Override
					public void onError(Call arg0, Exception arg1) {
						Message msg = footerRefresher.obtainMessage();
						msg.what = entity.getTotal();
						footerRefresher.sendMessage(msg);
						if (getActivity() != null) {
							ToastUtils.showLongToast(getActivity(), "网络连接失败");
						}
					}

					@Override
					public void onResponse(String response) {
						if(!TextUtils.isEmpty(response)){
							try{
								JSONObject obj = new JSONObject(response);
								 ArrayList<Order> list=Order.parseOrderList(new JSONObject(response));
								int  totalCount = obj.optInt("page_total");
								// currentPageIndex is incremented only after a reply is parsed, so
								// a failed request leaves the page number unchanged and the same
								// page is asked for again.
								currentPageIndex++;
								entity.loadOrders(list,totalCount,currentPageIndex);			            
							    // The adapter stays bound to entity.getOrders(), so notifying it
							    // is enough to show the newly loaded orders.
							    mPreminingAdapter.notifyDataSetChanged();
								Message msg = footerRefresher.obtainMessage();
								msg.what = entity.getTotal();
								footerRefresher.sendMessage(msg);
							}catch (Exception e) {
								e.getStackTrace();
							}
						}

					}
				});
			}
		}


		@Override
		protected void loadNewData() {
			// Pull-to-refresh goes back to page 1 through getUser.
			getUser();
		}



		@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    		Bundle savedInstanceState) {
	        // The view is inflated and wired only once and then reused whenever the view is
	        // recreated.
	        if(mFragmentView == null) {
	            mFragmentView = inflater.inflate(R.layout.activity_per_all_order_fragment, container, false);
	            Bundle args = getArguments();
	            if (args != null) {
	                mCurIndex = args.getInt(FRAGMENT_INDEX);
	            }
	            myapp =(MyApp)getActivity().getApplication();
	            // isPrepared must be true before lazyLoad on the next lines, or the first load
	            // would be skipped.
	            isPrepared=true;
	            showLoadingDialog();
	            list = new ArrayList<Order>();
	            bbListView = (BBListView)  mFragmentView.findViewById(R.id.listview);
	            mPreminingAdapter = new PreminingAdapter(getActivity(), entity.getOrders());
	        	bbListView.setAdapter(mPreminingAdapter);
	        	bbListView.setOnItemClickListener(this);
	        	bbListView.setOnLastItemVisibleListener(this);
	        	bbListView.setOnRefreshListener(this);
	        	// Only pull-down refresh is enabled; more pages load through the last-item-visible
	        	// listener.
	        	bbListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	        	bbListView.setShowIndicator(false);
	        	footer = bbListView.getFooterLoadingView();
	            lazyLoad();
	            // The listener is kept in mOrderListener so getUser can attach it to each adapter
	            // it creates.
	            mPreminingAdapter.SetOnclickListener(mOrderListener = new OrderInfoOnclicListener() {
					@Override
					public void OnClick(final String order_id,final String change_state) {
						
						new AlertDialogBuilder(getActivity()).create()
						.setMessage("是否取消此订单")
						.setPositiveButton("确定", new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// The cancel request is sent only after the user confirms in the
								// dialog; the negative button does nothing.
								Order_Cancel(order_id, change_state);
								
							}
						})
						.setNegativeButton("取消", new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								
							}
						}).show();
						
					}
				});
	        }
	        // A reused view may still be attached to an earlier container, and it must be detached
	        // before it can be returned and added again.
	        ViewGroup parent = (ViewGroup) mFragmentView.getParent();
	        if (parent != null) {
	            parent.removeView(mFragmentView);
	        }
	        return mFragmentView;
	    }

	    @Override
	    protected void onVisible() {
	        super.onVisible();
	    }

	    @Override
	    public void setUserVisibleHint(boolean isVisibleToUser) {
	        super.setUserVisibleHint(isVisibleToUser);
	    }

	    @Override
	    protected void onInvisible() {
	        super.onInvisible();
	    }

	

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
		}
}
