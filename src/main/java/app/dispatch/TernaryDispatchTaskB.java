package app.dispatch;

import android.content.Context;
import android.view.InputEvent;

import com.inmobi.media.Ba;
import com.inmobi.media.w5_2;

import java.util.List;

import tasks.Operation;
import tasks.TaskRunner;

/**
 * Constructor takes target, arg, extra and then kind, unlike the binary tasks.
 */
public final class TernaryDispatchTaskB implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public TernaryDispatchTaskB(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                w5_2.a((w5_2) target, (Ba) arg, (Context) extra);
                return;
            case 1:
                com.applovin.impl.sdk.r_2.b((com.applovin.impl.sdk.r_2) target, (List) arg, (InputEvent) extra);
                return;
            default:
                // Hands the task and its callback over to the runner's executor.
                TaskRunner runner = (TaskRunner) target;
                runner.getClass();
                Operation.Callback callback = (Operation.Callback) extra;
                // Arg must be the Runnable and extra the callback. Returns once the task is handed
                // off; the task and callback run whenever the executor runs them.
                runner.executor.execute(new HashingTaskRunnable(3, (Runnable) arg, callback));
        }
    }
}
