// Stand-in for firebase-messaging's direct executor under the invented name the code calls: runs each task on the calling thread.
package tasks;

import java.util.concurrent.Executor;

public class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
