// Stand-in for a third-party library internal under the invented name the code calls: called members only, no behaviour.
package work;

public class TaskWorker {
    public static class Job {
        public Controller owner;
    }

    public static class Controller {
        public void setResult(Object result) {
        }

        public void setFailure(Exception error) {
        }
    }
}
