package com.brabeto;

/**
 * Receives the ad callbacks that MyAngleProxy forwards one-to-one, each method matching the proxy
 * method that has the same name and arguments.
 */
public interface MyAngleProxyInterface {
     void onAdClicked(String adid);
    /**
     * 关闭广告
     */
    void onAdClose(String adid);

    void onAdIdType(int opt, int cnt);
    /**
     * 广告加载完成
     */
     void onAdLoaded(Double revenue);
    /**
     * 广告收益打点
     */
     void onAdRevenuePaid(Double revenue);
    /**
     * 广告达到展示标准（激励广告看够了，可以获得奖励等）
     */
     void onAdReward(String adid);
    /**
     * 广告展示失败
     */
     void onAdShowFailed(String adid);
    /**
     * 广告展示成功
     */
     void onAdShowSuccess(String adid);

     void onLandingListener(String url);
}
