// Stand-in for an AppsFlyer SDK internal (remote config result) that R8 merged into SdkCallbackAdapter's roles.
package com.appsflyer.internal;

public class AFg1zSDK {
}
