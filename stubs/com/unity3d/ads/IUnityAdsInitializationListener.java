// Stand-in for a Unity Ads internal: called members only, no behaviour.
package com.unity3d.ads;

/**
 * A class with no members here; in Unity Ads this is an interface with completion and failure
 * callbacks.
 */
public class IUnityAdsInitializationListener {
}
