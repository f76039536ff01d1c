/*
 * Cursor-based scanner over a trimmed string that pulls out numbers, lengths with units, quoted
 * strings, tokens and 0/1 flags. Every method reads and moves the shared position, which runs from
 * 0 to length. Most methods return null or NaN on a mismatch without consuming the mismatched
 * text. Number parsing goes through one reused FloatParser, whose pos marks where the number
 * ended.
 */
package unnamed;

import java.util.Locale;

public class StringScanner {
    public final String input;
    public int position = 0;
    public int length;

    // intermediate storage for parseNumber()
    public final FloatParser numberParser = new FloatParser();


    public StringScanner(String input)
    {
        // trim drops leading and trailing characters up to U+0020, so length counts only the
        // trimmed text.
        this.input = input.trim();
        this.length = this.input.length();
    }


    /**
     * Steps past the current character and returns the one now under the cursor. Returns -1 once
     * the cursor reaches the end, and does not move when already there.
     */
    public int readChar()
    {
        if (this.position == this.length) {
            return -1;
        }
        this.position += 1;
        return (this.position < this.length) ? this.input.charAt(this.position)  : -1;
    }


    public boolean consumeChar(char ch)
    {
        boolean found = (this.position < this.length) && (this.input.charAt(this.position) == ch);
        if (found) {
            this.position += 1;
        }
        return found;
    }


    public boolean consumeString(String str)
    {
        int substringLength = str.length();
        boolean found = (this.position <= this.length - substringLength)
                && this.input.substring(this.position, this.position + substringLength).equals(str);
        if (found) {
            this.position += substringLength;
        }
        return found;
    }


    public boolean isAtEnd()
    {
        return (this.position == this.length);
    }


    /**
     * Returns the current character as an int and advances one place. Returns null at the end.
     */
    public Integer peekChar()
    {
        if (this.position == this.length) {
            return null;
        }
        char ch = this.input.charAt(this.position);
        this.position += 1;
        return (int) ch;
    }


    public float parseNumber()
    {
        float val = this.numberParser.parseFloat(this.input, this.position, this.length);
        if (!Float.isNaN(val)) {
            // numberParser.pos holds the index just after the number. A NaN result leaves position
            // unchanged.
            this.position = this.numberParser.pos;
        }
        return val;
    }


    /**
     * A number with no recognised unit defaults to px; "12.5%" gives 12.5 percent. NaN gives null
     * with the position unchanged.
     */
    public DocumentNode.Length parseLength()
    {
        float scalar = parseNumber();
        if (Float.isNaN(scalar)) {
            return null;
        }
        DocumentNode.Unit unit = parseUnit();

        return (unit == null) ? new DocumentNode.Length(scalar, DocumentNode.Unit.px) : new DocumentNode.Length(scalar, unit);
    }


    /**
     * Returns a string of characters delineated by quote marks.
     * @return string, or null if no quoted string found.
     */
    public String parseQuotedString()
    {
        if (isAtEnd()) {
            return null;
        }
        // Example: at 'ab' c the result is ab and the cursor stops just past the closing quote. An
        // unclosed quote restores start and returns null.
        int start = this.position;
        int quoteMark = this.input.charAt(this.position);
        if (quoteMark != '\'' && quoteMark != '"') {
            return null;
        }
        int ch = readChar();

        // read to EOS or next quote mark
        while (ch != -1 && ch != quoteMark) {
            ch = readChar();
        }
        if (ch == -1) {  // EOS
            this.position = start;
            return null;
        }
        this.position += 1;
        return this.input.substring(start+1, this.position-1);
    }


    public String parseIdentifier()
    {
        return scanToken(' ', false);
    }


    public String scanTokenUntil(char ch)
    {
        return scanToken(ch, false);
    }


    /**
     * Collects characters until sep or the end; when stopOnWhitespace is false, whitespace also
     * ends the token. Returns null without moving if the first character would end it, so any
     * token returned is non-empty.
     */
    public String scanToken(char sep, boolean stopOnWhitespace)
    {
        if (isAtEnd()) {
            return null;
        }
        int firstCh = this.input.charAt(this.position);
        if ((!stopOnWhitespace && isWhitespace(firstCh)) || firstCh == sep) {
            return null;
        }
        int start = this.position;
        int ch = firstCh;
        while (ch != -1 && ch != sep) {
            if (!stopOnWhitespace && isWhitespace(ch)) {
                break;
            }
            // When readChar hits the end, position equals length, so the substring runs to the end
            // of the input.
            ch = readChar();
        }
        return this.input.substring(start, this.position);
    }


    /**
     * A leading % gives percent. Otherwise the next two characters, lowercased, must name a Unit
     * constant, or null is returned with nothing consumed.
     */
    public DocumentNode.Unit parseUnit()
    {
        if (isAtEnd()) {
            return null;
        }
        if (this.input.charAt(this.position) == '%') {
            this.position += 1;
            return DocumentNode.Unit.percent;
        }

        int start = this.position;
        if (start > this.length - 2) {
            return null;
        }

        try {
            DocumentNode.Unit units = DocumentNode.Unit.valueOf(this.input.substring(start, start + 2).toLowerCase(Locale.US));
            this.position += 2;
            return units;
        } catch (IllegalArgumentException ex)
        {
            return null;
        }
    }


    public float parseFloat()
    {
        skipCommaWhitespace();
        float val = this.numberParser.parseFloat(this.input, this.position, this.length);
        if (!Float.isNaN(val)) {
            this.position = this.numberParser.pos;
        }
        return val;
    }


    /**
     * A null errorRet returns null at once. Otherwise only '0' or '1' is read, after optional
     * comma and whitespace.
     */
    public Boolean parseBoolean(Object errorRet)
    {
        if (errorRet == null) {
            return null;
        }
        skipCommaWhitespace();
        Boolean ret = null;
        if (this.position != this.length) {
            char ch = this.input.charAt(this.position);
            if (ch == '0' || ch == '1') {
                this.position += 1;
                ret = (ch == '1');
            }
        }
        return ret;
    }


    public float parseOptionalNumber(float errorRet)
    {
        if (Float.isNaN(errorRet)) {
                return Float.NaN;
        }
        skipCommaWhitespace();
        return parseNumber();
    }


    /**
     * Leading whitespace is always skipped. Returns true only when a comma follows; whitespace
     * after the comma is then skipped too, so " , 3" ends on the 3.
     */
    public boolean skipCommaWhitespace()
    {
        skipWhitespace();
        if (this.position == this.length) {
            return false;
        }
        if (this.input.charAt(this.position) != ',') {
            return false;
        }
        this.position += 1;
        skipWhitespace();
        return true;
    }


    public void skipWhitespace()
    {
        while (this.position < this.length) {
            char ch = this.input.charAt(this.position);
            if (!isWhitespace(ch)) {
                return;
            }
            this.position += 1;
        }
    }


    public boolean isWhitespace(int ch)
    {
        return ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t';
    }

}
