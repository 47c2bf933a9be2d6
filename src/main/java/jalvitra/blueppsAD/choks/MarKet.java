/*
 * Integer codes for the market that each ad request reports.
 */
package jalvitra.blueppsAD.choks;

public interface MarKet {
	public static final int TSTORE = 1, ANDROID = 2;
}
