package app.base.util;

/**
 * Options for AppBootstrap.start.
 */
public class BootstrapConfig {
    public static final BootstrapConfig DEFAULT = new BootstrapConfig();
}
