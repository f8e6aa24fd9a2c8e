/*
 * getNumber supplies the value that stands in for an enum constant when it is encoded.
 */
package app.json;

/**
 * An enum with a fixed number, which JsonValueStream writes instead of the constant's name.
 */
public interface EcpmInfo {
    int getNumber();
}
