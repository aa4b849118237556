/*
 * Reads the bits per pixel from the header of a JPEG or PNG stream. setInput must be called before
 * check. check reads byte by byte, stops at the first frame header, and stores precision or bit
 * depth times the channel count.
 */
package com.melvadex.libsmileid.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the colour depth from a JPEG or PNG header.
 */
class ImageInfo {
    private InputStream in;
    private int bitsPerPixel;

    void setInput(InputStream in) {
        this.in = in;
    }

    /** Parses the header; false when the stream is no JPEG or PNG. */
    boolean check() throws IOException {
        if (in == null) {
            return false;
        }
        // The first two bytes decide the format: FF D8 marks a JPEG, and 0x89 followed by 'P'
        // marks a PNG.
        int b1 = in.read(), b2 = in.read();
        if (b1 == 0xFF && b2 == 0xD8) {
            while (true) {
                int marker;
                // Runs of 0xFF fill bytes are skipped; the first byte that is not 0xFF is the
                // marker, and -1 means the end of the stream.
                do {
                    marker = in.read();
                } while (marker == 0xFF);
                if (marker < 0) {
                    return false;
                }
                // The big-endian segment length includes its own two bytes, which is why length
                // minus 2 is skipped below.
                int length = (in.read() << 8) | in.read();
                // Frame headers use C0 to CF, except C4, C8 and CC. Their body holds precision, 2
                // bytes of height and 2 bytes of width, which are skipped, and then the component
                // count; 8 bits times 3 components gives 24.
                if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                    int precision = in.read();
                    in.skip(4);
                    int components = in.read();
                    bitsPerPixel = precision * components;
                    return true;
                }
                in.skip(length - 2);
                // Every segment must be followed by a 0xFF byte; anything else ends the parse with
                // false.
                if (in.read() != 0xFF) {
                    return false;
                }
            }
        }
        if (b1 == 0x89 && b2 == 'P') {
            // Of the 8-byte signature, 6 bytes remain, and the IHDR length, type, width and height
            // take 16 more. That leaves the stream at the bit depth, followed by the colour type.
            in.skip(22);
            int bitDepth = in.read();
            int colorType = in.read();
            // Colour type 2 has 3 channels, 4 has 2 and 6 has 4, and any other type counts as 1
            // channel; bit depth 8 with type 6 gives 32.
            int channels = colorType == 2 ? 3 : colorType == 4 ? 2 : colorType == 6 ? 4 : 1;
            bitsPerPixel = bitDepth * channels;
            // A read at the end of the stream returns -1, so a truncated header makes this false.
            return bitDepth > 0;
        }
        return false;
    }

    int getBitsPerPixel() {
        return bitsPerPixel;
    }
}
