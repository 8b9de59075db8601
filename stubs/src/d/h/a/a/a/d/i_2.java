// Stand-in for the IAB Open Measurement SDK's ImpressionType enum, under the name AppUtil uses. The
// OMID SDK is not served by Maven Central; only AppUtil's OMID checks use this.
package d.h.a.a.a.d;

public enum i_2 {
    DEFINED_BY_JAVASCRIPT, UNSPECIFIED, LOADED, BEGIN_TO_RENDER, ONE_PIXEL, VIEWABLE, AUDIBLE, OTHER
}
