// Stand-in for an analytics SDK internal merged into a project class (AdRevenueForwarder): no
// behaviour.
package app.events;

public class AppEvent {
}
