// Stand-in for the Play Billing library: called members only; it holds no purchase (unpaid).
package com.android.billingclient.api;

public class Purchase {
}
