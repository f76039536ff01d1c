/*
 * Scans a GIF byte stream held in a ByteBuffer and fills a GifHeaderData without decoding pixels.
 * It records the screen size, global color table and background color, and adds one GifFrameData
 * for each image. Both data and header must be assigned before parseHeader, which throws when data
 * is null. Each read helper advances the shared buffer and, instead of throwing on short input,
 * sets header.status to 1; parseHeader checks hasError between steps and stops once the status is
 * set. Each frame keeps the buffer offset where its image data starts, so a later decoder can seek
 * back to it.
 */
package unnamed;

import android.util.Log;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class GifHeaderParser {

    private static final int MASK_INTERLACE_FLAG = 64;
    private static final String TAG = "GifHeaderParser";
    /**
     * Holds one sub-block. Its size comes from one unsigned byte, so at most 255 bytes are used.
     */
    public final byte[] block;
    public int blockSize;
    public ByteBuffer data;
    public GifHeaderData header;

    public GifHeaderParser() {
        this.block = new byte[256];
        blockSize = 0;
    }

    /**
     * Any non-zero status counts as an error; the code here only ever sets it to 1. header must be
     * non-null before this is called.
     */
    public final boolean hasError() {
        return this.header.status != 0;
    }

    public GifHeaderData parseHeader() {
        int i;
        if (this.data != null) {
            if (hasError()) {
                return this.header;
            }
            StringBuilder sb = new StringBuilder();
            // The first six bytes form the signature and version, and only the GIF prefix is
            // checked.
            for (int i2 = 0; i2 < 6; i2++) {
                sb.append((char) readByte());
            }
            String sb2 = sb.toString();
            if (!sb2.startsWith("GIF")) {
                this.header.status = 1;
            } else {
                this.header.width = readShort();
                this.header.height = readShort();
                int readByte = readByte();
                GifHeaderData headerData = this.header;
                boolean hasGlobalTable = (readByte & 128) != 0;
                headerData.hasGlobalColorTable = hasGlobalTable;
                // The top bit of the packed byte flags a global table. The low three bits give its
                // size as 2 to the power of bits plus one: bits 0 give 2 entries and bits 7 give
                // 256.
                headerData.globalColorTableSize = (int) Math.pow(2.0d, (readByte & 7) + 1);
                this.header.backgroundIndex = readByte();
                // pixel aspect ratio, not kept
                readByte();
                if (hasGlobalTable) {
                    GifHeaderData headerData2 = this.header;
                    if (!hasError()) {
                        headerData2.globalColorTable = readColorTable(headerData2.globalColorTableSize);
                        if (!hasError()) {
                            // The table always has 256 slots, so any background index byte from 0
                            // to 255 is in range.
                            headerData2.backgroundColor = headerData2.globalColorTable[headerData2.backgroundIndex];
                        }
                    }
                }
            }
            if (!hasError()) {
                boolean done = false;
                // Reads one introducer byte at a time. 44 starts an image record, 33 an extension
                // and 59 ends the loop; any other byte sets the error status.
                while (!done && !hasError() && this.header.frameCount <= Integer.MAX_VALUE) {
                    int code = readByte();
                    if (code != 33) {
                        if (code != 44) {
                            if (code == 59) {
                                done = true;
                            } else {
                                this.header.status = 1;
                            }
                        } else {
                            // A frame made by a preceding 249 extension is reused so its delay and
                            // disposal stay with this image; otherwise a fresh frame is made.
                            if (this.header.currentFrame == null) {
                                this.header.currentFrame = new GifFrameData();
                            }
                            this.header.currentFrame.x = readShort();
                            this.header.currentFrame.y = readShort();
                            this.header.currentFrame.width = readShort();
                            this.header.currentFrame.height = readShort();
                            int packed = readByte();
                            if ((packed & 128) != 0) {
                                i = 1;
                            } else {
                                i = 0;
                            }
                            // The local table size follows the global rule, using the low three
                            // bits of this packed byte; bit 64 marks interlacing.
                            int pow = (int) Math.pow(2.0d, (packed & 7) + 1);
                            GifFrameData frame = this.header.currentFrame;
                            frame.interlace = (packed & MASK_INTERLACE_FLAG) != 0;
                            if (i != 0) {
                                frame.localColorTable = readColorTable(pow);
                            } else {
                                frame.localColorTable = null;
                            }
                            // Records the offset just after the descriptor and local table. The
                            // byte read next and the sub-blocks after it are skipped, not decoded.
                            this.header.currentFrame.bufferFrameStart = this.data.position();
                            readByte();
                            skipBlocks();
                            if (!hasError()) {
                                // Only frames whose data was skipped without error are counted and
                                // stored. currentFrame is cleared so the next extension starts a
                                // new frame.
                                this.header.frameCount++;
                                this.header.frames.add(this.header.currentFrame);
                            }
                            this.header.currentFrame = null;
                        }
                    } else {
                        int label = readByte();
                        if (label != 1) {
                            if (label == 249) {
                                // Label 249 starts a new frame. After its size byte come the
                                // packed flags, a delay, the transparent index and a terminator
                                // byte.
                                this.header.currentFrame = new GifFrameData();
                                readByte();
                                int packed = readByte();
                                GifFrameData frame2 = this.header.currentFrame;
                                // Bits 2 to 4 of the packed byte give the disposal, and 0 is
                                // stored as 1. Example: packed 8 gives (8 & 28) >> 2 = 2.
                                int dispose = (packed & 28) >> 2;
                                frame2.dispose = dispose;
                                if (dispose == 0) {
                                    frame2.dispose = 1;
                                }
                                frame2.transparency = (packed & 1) != 0;
                                int readShort = readShort();
                                // Delays below 2 become 10, and the value is then multiplied by
                                // 10: a stored 5 gives 50, a stored 0 or 1 gives 100.
                                if (readShort < 2) {
                                    readShort = 10;
                                }
                                this.header.currentFrame.delay = readShort * 10;
                                this.header.currentFrame.transparentIndex = readByte();
                                readByte();
                            } else if (label != 254) {
                                if (label != 255) {
                                    skipBlocks();
                                } else {
                                    // The first sub-block of a 255 extension carries an 11-byte
                                    // identifier, which is compared as characters.
                                    readBlock();
                                    StringBuilder sb3 = new StringBuilder();
                                    for (int i4 = 0; i4 < 11; i4++) {
                                        sb3.append((char) this.block[i4]);
                                    }
                                    if (sb3.toString().equals("NETSCAPE2.0")) {
                                        // the sub-blocks are consumed, the loop count is not kept
                                        do {
                                            readBlock();
                                            if (this.blockSize <= 0 || hasError()) {
                                                break;
                                            }
                                        } while (!hasError());
                                    } else {
                                        skipBlocks();
                                    }
                                }
                            } else {
                                skipBlocks();
                            }
                        } else {
                            skipBlocks();
                        }
                    }
                }
                GifHeaderData headerData3 = this.header;
                if (headerData3.frameCount < 0) {
                    headerData3.status = 1;
                }
            }
            return this.header;
        }
        throw new IllegalStateException("You must call setData() before parseHeader()");
    }

    /**
     * Returns the next byte as 0 to 255. At the end of data it sets the error status and returns
     * 0, which also ends any skipBlocks loop.
     */
    public final int readByte() {
        try {
            return this.data.get() & 255;
        } catch (Exception unused) {
            this.header.status = 1;
            return 0;
        }
    }

    /**
     * Reads a size byte and then that many bytes into block with one bulk get. If fewer bytes
     * remain, the get throws and the status is set; blockSize still holds the size byte.
     */
    public final void readBlock() {
        int readByte = readByte();
        this.blockSize = readByte;
        if (readByte > 0) {
            int i = 0;
            int i2 = 0;
            while (i < this.blockSize) {
                try {
                    i2 = this.blockSize - i;
                    this.data.get(this.block, i, i2);
                    i += i2;
                } catch (Exception e) {
                    Log.isLoggable(TAG, Log.DEBUG);
                    this.header.status = 1;
                    return;
                }
            }
        }
    }

    /**
     * Reads the given number of RGB triples and packs each into an opaque ARGB int: bytes 255, 0,
     * 0 give 0xFFFF0000. The result always has 256 slots, and unused ones stay 0. If fewer than
     * three bytes per entry remain, the status is set and null is returned.
     */
    public final int[] readColorTable(int i) {
        byte[] bArr = new byte[i * 3];
        int[] iArr = null;
        try {
            this.data.get(bArr);
            iArr = new int[256];
            int i2 = 0;
            for (int i3 = 0; i3 < i; i3++) {
                int i4 = i2 + 1;
                int i5 = bArr[i2] & 255;
                int i6 = i4 + 1;
                int i7 = bArr[i4] & 255;
                int i8 = i6 + 1;
                iArr[i3] = -16777216 | (i5 << 16) | (i7 << 8) | (bArr[i6] & 255);
                i2 = i8;
            }
        } catch (BufferUnderflowException e) {
            Log.isLoggable(TAG, Log.DEBUG);
            this.header.status = 1;
        }
        return iArr;
    }

    /**
     * On underflow it sets the error status and returns 0 instead of throwing.
     */
    public final int readShort() {
        try {
            return this.data.getShort();
        } catch (BufferUnderflowException e) {
            this.header.status = 1;
            return 0;
        }
    }

    /**
     * Skips a chain of sub-blocks. Each size byte moves the position forward by that many bytes,
     * clamped to the limit, until a size of 0 or a failed read that returns 0.
     */
    public final void skipBlocks() {
        int readByte;
        do {
            readByte = readByte();
            ByteBuffer byteBuffer = this.data;
            ((Buffer) byteBuffer).position(Math.min(byteBuffer.position() + readByte, this.data.limit()));
        } while (readByte > 0);
    }
}
