// Stand-in for the TopOn (AnyThink) SDK's cached ad object handed with a bid result (a type only).
package com.anythink.core.api;

public abstract class BaseAd {
}
