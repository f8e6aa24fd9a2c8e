// Stand-in for androidx.lifecycle.ProcessLifecycleOwner: called members only, no behaviour.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public int resumedCounter;
    public int startedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public LifecycleRegistry registry = new LifecycleRegistry();
}
