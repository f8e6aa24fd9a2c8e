// Stand-in for the InMobi SDK's unified id service: called members only, no behaviour.
package com.inmobi.unifiedId;

public class InMobiUnifiedIdService {
    public static void a(InMobiUserDataModel userDataModel) {
    }

    public static void b(com.inmobi.unifiedId.InMobiUnifiedIdInterface inMobiUnifiedIdInterface) {
    }
}
