// Stand-in for a third-party library internal under the invented name the code calls: called members only, no behaviour.
package eventparams;

public class EventParamsBuilder {
    public static void buildParams(Object object, Object object2, Object object3, Object object4, Object object5) {
    }
    public static class ActivityType {
        public static Object MOBILE_INSTALL_EVENT;
    }
}
