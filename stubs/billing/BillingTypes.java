// Stand-in for the Facebook SDK's in-app purchase internals under the invented name the code calls: called members only, no behaviour.
package billing;

public class BillingTypes {
    public enum ClientVersion {
        V1, V2_V4, V5_V7
    }

    public enum ProductType {
        INAPP, SUBS
    }
}
