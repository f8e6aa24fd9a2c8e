// Stand-in for a serial task queue of a third-party library under the invented name the code calls: called members only, no behaviour.
package queue;

public class TaskQueue {
    public static class SerialRunner {
        public void scheduleNext() {
        }
    }
}
