/*
 * Reads a document stream through DocumentHandler. It makes the stream markable, unwraps GZIP data
 * detected from the first two bytes, and peeks at the first block to choose entity-aware or plain
 * parsing. It then closes the stream and wraps the parsed DocumentNode.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class DocumentParser {
    public DocumentNode document;

    public DocumentParser(final DocumentNode document) {
        this.document = document;
    }

    public static DocumentParser parse(InputStream bufferedInputStream) throws DocumentParseException {
        final DocumentHandler documentHandler = new DocumentHandler();
        documentHandler.checkEntities = true;
        // Markable streams are used as given; other streams get a BufferedInputStream so that both
        // peeks can mark and reset.
        if (!bufferedInputStream.markSupported()) {
            bufferedInputStream = new BufferedInputStream(bufferedInputStream);
        }
        // If peeking throws, the stream stays unwrapped and parsing still goes ahead.
        try {
            bufferedInputStream.mark(3);
            // read returns -1 at end of stream, so empty input gives -1 + (-1 << 8) = -257 and is
            // never taken for GZIP.
            final int magic = bufferedInputStream.read() + (bufferedInputStream.read() << 8);
            bufferedInputStream.reset();
            // 35615 is the GZIP magic number read little-endian
            if (magic == GZIPInputStream.GZIP_MAGIC) {
                bufferedInputStream = new BufferedInputStream(new GZIPInputStream(bufferedInputStream));
            }
        }
        catch (IOException ex) {}
        DocumentNode document;
        try {
            if (documentHandler.checkEntities) {
                bufferedInputStream.mark(4096);
                final byte[] array = new byte[4096];
                // One read may return fewer than 4096 bytes, and only those bytes are searched;
                // Math.max turns -1 at end of stream into an empty header, which selects
                // parseDocument.
                final int read = bufferedInputStream.read(array);
                final String header = new String(array, 0, Math.max(read, 0));
                bufferedInputStream.reset();
                if (header.contains("<!ENTITY ")) {
                    documentHandler.parseWithEntities(bufferedInputStream);
                    document = documentHandler.document;
                }
                else {
                    documentHandler.parseDocument(bufferedInputStream);
                    document = documentHandler.document;
                }
            }
            else {
                documentHandler.parseDocument(bufferedInputStream);
                document = documentHandler.document;
            }
        }
        catch (IOException ex2) {
            // If mark, read or reset throws, plain parsing is tried on the same stream.
            documentHandler.parseDocument(bufferedInputStream);
            document = documentHandler.document;
        }
        finally {
            try {
                // Closing the outermost wrapper also closes the streams it wraps, including the
                // caller's.
                bufferedInputStream.close();
            }
            catch (IOException ex4) {}
        }
        return new DocumentParser(document);
    }
}
