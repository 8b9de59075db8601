// Stand-in for the IAB Open Measurement SDK's Owner enum (com.iab.omid.library.*.adsession.Owner),
// under the name AppUtil uses. The OMID SDK is not served by Maven Central; only AppUtil's OMID
// checks use this.
package d.h.a.a.a.d;

public enum j_2 {
    NATIVE, JAVASCRIPT, NONE
}
