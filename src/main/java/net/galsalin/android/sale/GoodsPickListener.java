/*
 * Bridges the delivery adapter's check callback to the activity: the picked item's string goes to
 * showExpressDialog.
 */
package net.galsalin.android.sale;

/**
	 * 选中后弹出物流公司
	 * 
	 */
	class GoodsPickListener implements StringCallback {
		final SendProductTask task;

		GoodsPickListener(SendProductTask task) {
			this.task = task;
		}

		@Override
		public void onResult(String result) {
			task.activity.showExpressDialog(result);
		}
	}
