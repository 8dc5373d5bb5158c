/*
 * Holds no members; the private constructor blocks creating any instance.
 */
package org.valdevan.net.ip;

public class IpUtils {
	private IpUtils() {
	}
}
