// Stand-in for a third-party library internal under the invented name the code calls: called members only, no behaviour.
package work;

import callbacks.HostListener;

public class ListenerHost {
    public Registry registry;

    public static class Registry {
        public void register(HostListener listener) {
        }
    }
}
