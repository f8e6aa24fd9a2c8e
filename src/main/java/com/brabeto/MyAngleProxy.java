/*
 * Forwards ad lifecycle callbacks to a single MyAngleProxyInterface registered through
 * setInstance: click, close, id type, load, revenue, reward, show result and landing URL. Until an
 * instance is set, or after it is set to null, every callback is silently dropped. @Keep stops
 * code shrinking from removing or renaming the class.
 */
package com.brabeto;

import androidx.annotation.Keep;

@Keep
public class MyAngleProxy {
    private static final String TAG = "Unity";

    /**
     * The single listener; each setInstance call replaces it rather than adding another.
     */
    private MyAngleProxyInterface mInterface;

    public void onAdClicked(String adid) {
        if(mInterface != null){
            mInterface.onAdClicked(adid);
        }
    }

    /**
     * 关闭广告
     */
    public void onAdClose(String adid) {
        if(mInterface != null){
            mInterface.onAdClose(adid);
        }
    }

    public void onAdIdType(int opt, int cnt) {
        if(mInterface != null){
            mInterface.onAdIdType(opt, cnt);
        }
    }

    /**
     * 广告加载完成
     */
    public void onAdLoaded(Double revenue) {
        if(mInterface != null){
            mInterface.onAdLoaded(revenue);
        }
    }

    /**
     * 广告收益打点
     */
    public void onAdRevenuePaid(Double revenue) {
        if(mInterface != null){
            mInterface.onAdRevenuePaid(revenue);
        }
    }

    /**
     * 广告达到展示标准（激励广告看够了，可以获得奖励等）
     */
    public void onAdReward(String adid) {
        if(mInterface != null){
            mInterface.onAdReward(adid);
        }
    }

    /**
     * 广告展示失败
     */
    public void onAdShowFailed(String adid) {
        if(mInterface != null){
            mInterface.onAdShowFailed(adid);
        }
    }

    /**
     * 广告展示成功
     */
    public void onAdShowSuccess(String adid) {
        if(mInterface != null){
            mInterface.onAdShowSuccess(adid);
        }
    }

    public void onLandingListener(String url){
        if(mInterface != null){
            mInterface.onLandingListener(url);
        }
    }

    public void setInstance(MyAngleProxyInterface instance){
        // Passing null detaches the listener, so later callbacks go nowhere.
        this.mInterface = instance;
    }
}
