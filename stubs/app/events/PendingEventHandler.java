// Stand-in for an analytics SDK internal merged into a project class (AdRevenueForwarder): no
// behaviour.
package app.events;

public class PendingEventHandler implements AppEventHandler {
    @Override
    public void dispatch(AppEvent event) {
    }
}
