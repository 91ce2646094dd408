package unnamed;

/**
 * The metrics log's system profile message, with the fields its writers fill: the network part holds
 * whether the connection type changed during the log's span and the type (the profile's numbering).
 */
public final class SystemProfile {
    public NetworkInfo network;

    public static final class NetworkInfo {
        public boolean connectionTypeChanged;

        public int connectionType;
    }
}
