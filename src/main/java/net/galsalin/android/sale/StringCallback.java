package net.galsalin.android.sale;

/**
	 * 物流公司回调监听
	 * 
	 */
	public interface StringCallback {

		/**
		 * 确定选择
		 */
		public void onResult(String result);

	}
