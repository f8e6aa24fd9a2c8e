// Stand-in for a task runner of a third-party library under the invented name the code calls: called members only, no behaviour.
package tasks;

import java.util.concurrent.Executor;

public class TaskRunner {
    public Executor executor;
}
