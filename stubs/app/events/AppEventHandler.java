// Stand-in for an analytics SDK internal merged into a project class (AdRevenueForwarder).
package app.events;

public interface AppEventHandler {
    void dispatch(AppEvent event);
}
