/*
 * SAX exception for SVG parse failures, carrying a message and optionally the underlying cause.
 */
package ng.jiji.svg;

import org.xml.sax.SAXException;

class SVGParseException extends SAXException {

    SVGParseException(String message) {
        super(message);
    }

    SVGParseException(String message, Exception e) {
        super(message, e);
    }
}
