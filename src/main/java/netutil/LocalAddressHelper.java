/*
 * Walks the network interfaces in the order the system lists them and returns the first IPv4
 * address that is not loopback.
 */
package netutil;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** The device's own IPv4 address (the SIP and talk streams' local end). */
public class LocalAddressHelper {
    public static String getLocalIp(Context context) {
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when no interface has such an address or when the listing throws, so callers
        // never get null.
        return "127.0.0.1";
    }
}
