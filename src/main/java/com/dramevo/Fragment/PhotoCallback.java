package com.dramevo.Fragment;

class PhotoCallback implements com.d.a.m {
	final LookLargePhotoActivity activity;
	final com.dramevo.uk.co.senab.photoview.d photoView;

	PhotoCallback(LookLargePhotoActivity looklargephotoactivity,
			com.dramevo.uk.co.senab.photoview.d photoviewattacher) {
		activity = looklargephotoactivity;
		photoView = photoviewattacher;
	}

	/**
	 * Only a() acts, calling k() on the stored view; b() does nothing.
	 */
	@Override
	public void a() {
		photoView.k();
	}

	@Override
	public void b() {
	}

}
