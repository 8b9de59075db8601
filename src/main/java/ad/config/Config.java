/*
 * A compile-time constant, so every read of it is fixed when the code is built.
 */
package ad.config;

/**
 * Build flags of the ad module; DEBUG turns on the ad SDK's debug logging.
 */
public class Config {
    public static final boolean DEBUG = false;
}
