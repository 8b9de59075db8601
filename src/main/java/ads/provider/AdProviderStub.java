/*
 * An abstract class with no members and no behaviour.
 */
package ads.provider;

public abstract class AdProviderStub {
}
