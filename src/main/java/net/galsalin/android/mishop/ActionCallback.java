package net.galsalin.android.mishop;

/**
 * 操作回调接口
 * 
 */
public interface ActionCallback {

    /**
     * 回调方法
     */
    public void onCallback();

}
