// Stand-in for the TradPlus SDK's loaded ad object handed to its load listener (a type only).
package com.tradplus.ads.base.bean;

public abstract class TPBaseAd {
}
