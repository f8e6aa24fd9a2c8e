// Stand-in for a Google datatransport internal under the invented name the code calls: called members only, no behaviour.
package sending;

import model.Payload;
import transport.Transport;

public class Sender {
    public Transport<Payload> transport;
}
