// Stand-in for a serial executor of a third-party library under the invented name the code calls: called members only, no behaviour.
package tasks;

public class SerialExecutor {
    public void onTaskFailed(Exception error) {
    }

    public static class Task {
        public SerialExecutor outer;
    }
}
