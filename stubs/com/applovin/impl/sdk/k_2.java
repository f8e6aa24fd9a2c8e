// Stand-in for an AppLovin SDK internal type (the SDK core) that EmojiTaskRunnable kind 3 passes on.
package com.applovin.impl.sdk;

public class k_2 {
}
