// Stand-in for the old sun.misc-style BASE64 jar (package Decoder) that Des3Util uses:
// decodes standard Base64 text, skipping line breaks and other whitespace.
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getDecoder().decode(text.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
