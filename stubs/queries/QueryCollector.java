// Stand-in for a Unity Ads SCAR internal (invented name): the task run once every query request has answered.
package queries;

public class QueryCollector {
    public interface CompletionTask {
        void run();
    }
}
