/*
 * Decodes WebVTT subtitle data into a WebvttSubtitle of cues. decode checks the header and skips
 * the header block up to the first blank line. It then classifies each following block by peeking
 * at its first line: NOTE blocks are skipped, STYLE blocks become styles, and other blocks go to
 * CueParser with the styles collected so far.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayList;

public final class WebvttDecoder extends SimpleSubtitleDecoder {
    private final LineReader dataParser = new LineReader();
    private final CssStyleParser styleParser = new CssStyleParser();

    public WebvttDecoder() {
        super("WebvttDecoder");
    }

    @Override
    protected Subtitle decode(byte[] data, int length, boolean reset) throws SubtitleDecoderException {
        this.dataParser.reset(data, length);
        ArrayList<WebvttStyle> styles = new ArrayList<>();
        try {
            HeaderParser.validateHeader(this.dataParser);
        } catch (ParserException e) {
            throw new SubtitleDecoderException(e);
        }
        // Also stops at end of input, since isEmpty is true for null.
        while (!TextUtils.isEmpty(this.dataParser.readLine())) {
        }
        ArrayList<WebvttCue> cues = new ArrayList<>();
        while (true) {
            int headerType = readHeaderType(this.dataParser);
            if (headerType == 0) {
                return new WebvttSubtitle(cues);
            }
            if (headerType != 1) {
                if (headerType == 2) {
                    if (!cues.isEmpty()) {
                        // Styles must come first because each cue is parsed with only the styles
                        // already collected.
                        throw new SubtitleDecoderException("A style block was found after the first cue.");
                    }
                    // Consumes the STYLE line that readHeaderType left in place, so the CSS parser
                    // starts at the block body.
                    this.dataParser.readLine();
                    styles.addAll(this.styleParser.parse(this.dataParser));
                } else if (headerType == 3) {
                    WebvttCue cue = CueParser.parseCue(this.dataParser, styles);
                    // parseCue may return null; such blocks are dropped and decoding continues.
                    if (cue != null) {
                        cues.add(cue);
                    }
                }
            } else {
                skipBlock(this.dataParser);
            }
        }
    }

    private static int readHeaderType(LineReader reader) {
        int result = -1;
        int position = 0;
        while (result == -1) {
            // Saves the position and restores it below, so the next handler reads the classified
            // line again. The loop body runs once, because every branch sets result.
            position = reader.getPosition();
            String line = reader.readLine();
            if (line == null) {
                result = 0;
            } else if ("STYLE".equals(line)) {
                result = 2;
            } else {
                // Prefix match: any line starting with NOTE counts as a note, and every other
                // line, including a blank one, is type 3.
                result = line.startsWith("NOTE") ? 1 : 3;
            }
        }
        reader.setPosition(position);
        return result;
    }

    private static void skipBlock(LineReader reader) {
        do {
        } while (!TextUtils.isEmpty(reader.readLine()));
    }
}
