// Stand-in for an AppLovin SDK internal (obfuscated) that ResultCallbackAdapter's merged role calls.
package com.applovin.impl;

public class v4_2 {
}
