// Stand-in for the IAB Open Measurement SDK's ad session (AdSessionImpl), under the name AppUtil uses:
// g = started, h = finished, c = its configuration, whose a is the impression owner. The OMID SDK
// is not served by Maven Central; only AppUtil's OMID checks use this.
package d.h.a.a.a.d;

public class m {
    public boolean g;
    public boolean h;
    public final Configuration c;

    public m(j_2 impressionOwner) {
        this.c = new Configuration(impressionOwner);
    }

    public static class Configuration {
        public final j_2 a;

        public Configuration(j_2 impressionOwner) {
            this.a = impressionOwner;
        }
    }
}
