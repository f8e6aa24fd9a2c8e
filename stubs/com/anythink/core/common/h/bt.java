// Stand-in for a TopOn internal (an ad source's unit group info) read by reflection: M is its price.
package com.anythink.core.common.h;

public class bt {
    public double M;
}
