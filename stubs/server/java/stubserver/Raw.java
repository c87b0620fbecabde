// Stand-in for the app's backend server, for running and testing the app without the real one.
package stubserver;

import java.nio.charset.StandardCharsets;

/** A reply sent as-is instead of the JSON envelope: plain text or file bytes. */
public final class Raw {
    public final String contentType;
    public final byte[] bytes;

    public Raw(String contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public static Raw text(String text) {
        return new Raw("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
