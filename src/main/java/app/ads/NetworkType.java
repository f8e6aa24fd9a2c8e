/*
 * Lists nine states, from no network through the cellular generations to VPN and unknown.
 */
package app.ads;

/**
 * The kind of network the device is on, as the bid request reports it.
 */
public enum NetworkType {
    NT_NO,
    NT_WIFI,
    NT_2G,
    NT_3G,
    NT_4G,
    NT_5G,
    NT_ETHERNET,
    NT_VPN,
    NT_UNKNOWN
}
