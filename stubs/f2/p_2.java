// Stand-in for a Firebase internal (f2.p_2): the lock and the set of pending task sources the code reads.
package f2;

import java.util.HashSet;
import java.util.Set;

public class p_2 {
    public final Set<Object> e = new HashSet<>();
    public final Object f = new Object();
}
