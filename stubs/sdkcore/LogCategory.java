// Stand-in for the Facebook SDK's logging behaviour under the invented name the code calls: called members only.
package sdkcore;

public enum LogCategory {
    APP_EVENTS
}
