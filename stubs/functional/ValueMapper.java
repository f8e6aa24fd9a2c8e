// Stand-in for an AppLovin SDK internal function type merged into a project class: called members only.
package functional;

public interface ValueMapper {
    Object apply(Object value);
}
