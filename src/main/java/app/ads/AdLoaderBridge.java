/*
 * Declares the common contract for a loader of one ad source, so callers can drive any source the
 * same way: start a load that reports to a listener, poll its state, show the result, and attach
 * notifier objects.
 */
package app.ads;

import com.mitavio.sdk.api.toponCustom.ToponNotify;
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify;
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify;

import adcallback.CachedAdListener;

import org.jetbrains.annotations.NotNull;

/**
 * 聚合广告加载桥接接口，定义各平台广告源需要实现的统一加载方法。
 */
public interface AdLoaderBridge {
    boolean isReady();

    void load(CachedAdListener loadListener);

    void setAutoLoad(boolean z);

    void setBidNotify(@NotNull TradplusBidNotify tradplusBidNotify);

    void setNotify(@NotNull ToponNotify toponNotify);

    void setStrategyNotify(@NotNull ToponStrategy1Notify toponStrategy1Notify);

    void show();

    boolean isLoading();
}
