// Stand-in for the old sun.misc-style BASE64 jar (package Decoder) that Des3Util uses:
// standard Base64 text broken into lines of 76 characters.
package Decoder;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] data) {
        String text = Base64.getEncoder().encodeToString(data);
        StringBuilder out = new StringBuilder(text.length() + text.length() / 76);
        for (int i = 0; i < text.length(); i += 76) {
            if (i > 0) {
                out.append('\n');
            }
            out.append(text, i, Math.min(text.length(), i + 76));
        }
        return out.toString();
    }
}
