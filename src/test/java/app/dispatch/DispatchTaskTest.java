/*
 * Runs the dispatch runnables under Robolectric with a plain Application and checks what they
 * cause. Two string jobs must leave log lines under the "Unity" tag. A failing task handed to
 * TernaryDispatchTaskB must reach the onTaskFailed of the SerialExecutor set as its callback's
 * outer.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import tasks.Operation;
import tasks.SerialExecutor;
import tasks.TaskRunner;

@RunWith(RobolectricTestRunner.class)
// The tasks need no app start; an app start against the unreachable api.url would leave the event
// uploader stalled for the test classes that run after this one.
@Config(application = Application.class)
public class DispatchTaskTest {
    @Before
    public void clearLog() {
        // ShadowLog keeps messages across tests, so it is cleared before each one to leave
        // unityLog with only that test's lines.
        ShadowLog.clear();
    }

    private static List<String> unityLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void twoStringJobsReachMyAngleUtil() {
        // HashingTaskRunnable kind 1 runs MyAngleUtil.f, IndexingTaskRunnable kind 1 MyAngleUtil.c.
        new HashingTaskRunnable(1, "level", "7").run();
        new IndexingTaskRunnable(1, "score", "120").run();
        // Each job logs its two strings joined by a space, in the order the jobs ran.
        assertEquals(List.of("level 7", "score 120"), unityLog());
    }

    @Test
    public void aFailedHandedOffTaskIsReportedToItsExecutor() {
        List<Exception> failures = new ArrayList<>();
        TaskRunner runner = new TaskRunner();
        // Runnable::run makes the runner execute tasks on the calling thread. The failure is
        // therefore recorded before run() returns, and the assert needs no waiting.
        runner.executor = Runnable::run;
        Operation.Callback callback = new Operation.Callback();
        callback.outer = new SerialExecutor() {
            @Override
            public void onTaskFailed(Exception error) {
                failures.add(error);
            }
        };
        IllegalStateException error = new IllegalStateException("task failed");
        // The task throws the exact exception created above. Comparing the lists checks that this
        // same instance is passed on, and only once.
        new TernaryDispatchTaskB(runner, (Runnable) () -> { throw error; }, callback, 3).run();
        assertEquals(List.of(error), failures);
    }
}
