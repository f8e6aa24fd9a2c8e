// Stand-in for an analytics SDK internal merged into a project class (AdRevenueForwarder): called
// members only, no behaviour.
package app.eventhost;

import app.events.AppEvent;
import app.events.AppEventHandler;

import java.util.ArrayList;
import java.util.List;

public class EventHost {
    public AppEventHandler handler;
    public final List<AppEvent> pendingEvents = new ArrayList<>();
}
