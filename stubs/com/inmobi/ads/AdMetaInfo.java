// Stand-in for the InMobi SDK's ad metadata class: called members only, no behaviour.
package com.inmobi.ads;

public class AdMetaInfo {
}
