// Stand-in for AndroidPdfViewer's PDFView: no renderer; it reads the document, counts its pages and shows blank pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

public class PDFView extends View {
    /**
     * Pages are counted by matching text rather than read through a PDF parser; the lookahead
     * keeps /Pages out.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern STREAM = Pattern.compile("(?<!end)stream\r?\n");

    private final Paint pagePaint = new Paint();
    private int pageCount;
    private int spacingPx;
    private OnDrawListener onDrawListener;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pagePaint.setColor(Color.WHITE);
    }

    public Configurator fromFile(final File file) {
        return new Configurator(new Source() {
            @Override
            public InputStream open() throws IOException {
                return new FileInputStream(file);
            }
        });
    }

    public Configurator fromStream(final InputStream stream) {
        return new Configurator(new Source() {
            @Override
            public InputStream open() {
                return stream;
            }
        });
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Blank A4-shaped pages one under the other, each handed to the draw listener. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pageWidth = getWidth();
        // Every page is A4-shaped whatever its real size: a view 720 px wide gives pages about
        // 1018.3 px high.
        float pageHeight = pageWidth * 297f / 210f;
        for (int page = 0; page < pageCount; page++) {
            int saved = canvas.save();
            canvas.translate(0, page * (pageHeight + spacingPx));
            canvas.drawRect(0, 0, pageWidth, pageHeight, pagePaint);
            if (onDrawListener != null) {
                // Called for every page, where the library calls this listener for the current
                // page only.
                onDrawListener.onLayerDrawn(canvas, pageWidth, pageHeight, page);
            }
            canvas.restoreToCount(saved);
        }
    }

    static int countPages(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("%PDF-");
        if (header < 0 || header > 1024) {
            throw new IOException("Not a PDF document");
        }
        int pages = count(text);
        // Page objects may sit in compressed object streams: look into every stream that inflates.
        Matcher matcher = STREAM.matcher(text);
        while (matcher.find()) {
            int end = text.indexOf("endstream", matcher.end());
            if (end < 0) {
                break;
            }
            pages += count(inflate(data, matcher.end(), end - matcher.end()));
        }
        return pages;
    }

    private static int count(String text) {
        int n = 0;
        Matcher matcher = PAGE.matcher(text);
        while (matcher.find()) {
            n++;
        }
        return n;
    }

    private static String inflate(byte[] data, int offset, int length) {
        Inflater inflater = new Inflater();
        inflater.setInput(data, offset, length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return "";
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    public class Configurator {
        private final Source source;
        private OnDrawListener onDrawListener;
        private int spacing;

        private Configurator(Source source) {
            this.source = source;
        }

        // Gestures, annotations, antialiasing, the first page and the password only matter to a renderer.

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            this.onDrawListener = onDrawListener;
            return this;
        }

        /** Like the library, loads after the view's pending layout, on the main thread. */
        public void load() {
            PDFView.this.pageCount = 0;
            PDFView.this.onDrawListener = onDrawListener;
            PDFView.this.spacingPx = Math.round(spacing * getResources().getDisplayMetrics().density);
            post(new Runnable() {
                @Override
                public void run() {
                    try (InputStream in = source.open()) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            bytes.write(buffer, 0, n);
                        }
                        pageCount = countPages(bytes.toByteArray());
                    } catch (IOException e) {
                        Log.e("PDFView", "load pdf error", e);
                        return;
                    }
                    invalidate();
                }
            });
        }
    }
}
