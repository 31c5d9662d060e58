package app.parse;

public final class HostPort {
    public String host;
    public int port;

    // Splits "host:port"; when there is no port or it is not a number, the port is 0 and the whole text is the host.
    public static HostPort parse(String dumpLine) {
        HostPort out = new HostPort();
        // The last colon splits, so "a:b:80" gives host "a:b" and port 80.
        int portSep = dumpLine.lastIndexOf(':');
        if (portSep < 0) {
            out.port = 0;
            out.host = dumpLine;
            return out;
        }
        try {
            out.port = Integer.parseInt(dumpLine.substring(portSep + 1));
            out.host = dumpLine.substring(0, portSep);
        } catch (NumberFormatException nfe) {
            // A tail such as "h:" or "h:x" fails to parse, so the colon stays in the host.
            out.port = 0;
            out.host = dumpLine;
        }

        return out;
    }
}
