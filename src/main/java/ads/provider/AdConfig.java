/*
 * Holds an enabled flag and the provider class to build, which defaults to the no-ad provider.
 */
package ads.provider;

public class AdConfig {
    public Boolean enabled = false;
    public Class<? extends AdProvider> providerClass = NoAdProvider.class;
}
