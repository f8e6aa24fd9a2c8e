// Stand-in for a Unity Ads SCAR internal (invented name): a signals request's query store and dispatch group.
package signals;

public class SignalHolder {
    public Object store;
    public Object pendingGroup;
}
