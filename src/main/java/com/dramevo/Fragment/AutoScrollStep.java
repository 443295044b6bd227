package com.dramevo.Fragment;

class AutoScrollStep implements Runnable {
    final AutoScrollTask task;

    AutoScrollStep(AutoScrollTask autoscrolltask) {
        task = autoscrolltask;
    }

    public void run() {
        // advance to the next banner, wrapping back to the first after the last
        int i = 0;
        int j = task.owner.bannerPager.getCurrentItem();
        // Wraps after the last banner. Example: with five banners, index 4 goes to 0 and index 2
        // to 3.
        if (j != task.owner.bannerViews.size() - 1)
            i = j + 1;
        task.owner.bannerPager.setCurrentItem(i);
    }
}
