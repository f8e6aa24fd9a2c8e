// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

public class t2_2 {
}
