// Stand-in for a third-party library internal under the invented name the code calls: called members only, no behaviour.
package tasks;

public class Operation {
    public static class Callback extends SerialExecutor.Task {
    }
}
