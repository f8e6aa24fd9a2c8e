// Stand-in for the InMobi SDK's user data model: called members only, no behaviour.
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
