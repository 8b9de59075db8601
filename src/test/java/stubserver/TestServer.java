package stubserver;

/**
 * Starts the server stand-in on the port the build reserved (system property shouzhang.server,
 * which also points the app at it), with the remote config of stubs/server/remote_config.json.
 */
public class TestServer {
    public static AppServer start() throws Exception {
        String hostPort = System.getProperty("shouzhang.server");
        int port = Integer.parseInt(hostPort.substring(hostPort.indexOf(':') + 1));
        return new AppServer(port).loadRemoteConfigs("stubs/server/remote_config.json").start();
    }
}
