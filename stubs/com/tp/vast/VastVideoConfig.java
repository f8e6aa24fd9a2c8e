// Stand-in for a TradPlus SDK internal: called members only, no behaviour.
package com.tp.vast;

public class VastVideoConfig {
}
