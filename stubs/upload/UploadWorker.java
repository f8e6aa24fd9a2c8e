// Stand-in for a library internal (an upload worker) that a merged role of RewardCallbackAdapter
// calls, under the invented name the code calls: nothing is pending.
package upload;

public class UploadWorker {
    public Object runPending() {
        return null;
    }
}
