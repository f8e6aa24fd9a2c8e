/*
 * Defines no equals, so two instances with the same name are not equal objects.
 */
package app.encoders;

/**
 * The name an encoded field is written under.
 */
public final class FieldName {
    public final String name;

    public FieldName(String name) {
        this.name = name;
    }
}
