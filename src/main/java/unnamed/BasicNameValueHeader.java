/*
 * Holds one immutable HTTP-style header as a required name and an optional value. getElements
 * parses the value into elements with the default element parser, and toString renders the header
 * as "name: value".
 */
package unnamed;

import java.io.Serializable;

public class BasicNameValueHeader implements HttpHeader, Cloneable, Serializable {
    private static final long serialVersionUID = -5427236326487562174L;
    private final String name;
    private final String value;


    /**
     * The name is checked for null. The value may be null, and getElements and toString both treat
     * that as an empty value.
     */
    public BasicNameValueHeader(final String name, final String value) {
        Utils.checkNotNull(name, "Name");
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }


    @Override
    public HeaderValueElement[] getElements() {
        final String value = this.value;
        if (value != null) {
            Utils.checkNotNull(value, "Value");
            // The whole value is copied into a buffer, and the cursor spans it from 0 to its
            // length, so the parser reads every character.
            final TextBuffer buffer = new TextBuffer(value.length());
            buffer.append(value);
            final ParseCursor cursor = new ParseCursor(0, value.length());
            return ElementParser.DEFAULT.parseElements(buffer, cursor);
        }
        // A null value gives an empty array, never null.
        return new HeaderValueElement[0];
    }


    @Override
    public String toString() {
        Utils.checkNotNull(this, "Header");
        final TextBuffer buffer;
        if (this instanceof PreformattedHeader) {
            buffer = ((PreformattedHeader)this).getBuffer();
        }
        else {
            buffer = new TextBuffer(64);
            final String name = this.getName();
            final String value = this.getValue();
            // Reserves room for the name, the two-character separator and the value. "Host" and
            // "a.b" need 9 characters and render as "Host: a.b", and a null value renders as
            // "Host: ".
            buffer.ensureCapacity(name.length() + 2 + ((value != null) ? value.length() : 0));
            buffer.append(name);
            buffer.append(": ");
            if (value != null) {
                buffer.append(value);
            }
        }
        return buffer.toString();
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
