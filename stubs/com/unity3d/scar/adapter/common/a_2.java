// Stand-in for the Unity Ads SCAR dispatch group (obfuscated): pending request count and the task to run at 0.
package com.unity3d.scar.adapter.common;

import queries.QueryCollector;

public class a_2 {
    public int a;
    public QueryCollector.CompletionTask b;
}
