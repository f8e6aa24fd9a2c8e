// Stand-in for a third-party library internal under the invented name the code calls: called members only, no behaviour.
package callbacks;

import work.ListenerHost;

public class HostListener {
    public HostListener(ListenerHost owner) {
    }
}
