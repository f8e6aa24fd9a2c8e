// Stand-in for the Facebook SDK's on-device processing manager under the invented name the code calls: called members only, no behaviour.
package relay;

public class CustomEventRelay {
}
