package network;

/**
 * The one setting that points the app's content requests (suit, sticker and background lists,
 * suit pictures, FirstScreenAd.json) at another server: the system property content.server, e.g.
 * http://127.0.0.1:8080, takes the place of the scheme and host of each address. Unset, the
 * addresses stay as the code writes them.
 */
public final class ServerAddress {
    public static final String PROPERTY = "content.server";

    public static String of(String address) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty()) {
            return address;
        }
        int path = address.indexOf('/', address.indexOf("://") + 3);
        return base.replaceAll("/+$", "") + (path < 0 ? "/" : address.substring(path));
    }
}
