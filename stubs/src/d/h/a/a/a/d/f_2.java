// Stand-in for the IAB Open Measurement SDK's CreativeType enum, under the name AppUtil uses. The
// OMID SDK is not served by Maven Central; only AppUtil's OMID checks use this.
package d.h.a.a.a.d;

public enum f_2 {
    DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO
}
