package com.dramevo.Fragment;

class PhotoCallback implements com.squareup.picasso.Callback {
	final LookLargePhotoActivity activity;
	final uk.co.senab.photoview.PhotoViewAttacher photoView;

	PhotoCallback(LookLargePhotoActivity looklargephotoactivity,
			uk.co.senab.photoview.PhotoViewAttacher photoviewattacher) {
		activity = looklargephotoactivity;
		photoView = photoviewattacher;
	}

	/**
	 * Only onSuccess() acts, calling update() on the stored attacher; onError() does nothing.
	 */
	@Override
	public void onSuccess() {
		photoView.update();
	}

	@Override
	public void onError() {
	}

}
