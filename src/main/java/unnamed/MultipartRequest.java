package unnamed;

import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A multipart/form-data POST of one file part and one text part (the uploads); the answer is
 * read like every JsonRequest's.
 */
public class MultipartRequest<T> extends JsonRequest<T> {
    private final String boundary = "ResumeMakerBoundary" + System.currentTimeMillis();
    private final String fileField, textField, textValue;
    private final File file;

    public MultipartRequest(String url, String fileField, File file, String textField, String textValue,
                            Class<T> clazz, Map<String, String> headers,
                            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, null, clazz, headers, listener, errorListener);
        this.fileField = fileField;
        this.file = file;
        this.textField = textField;
        this.textValue = textValue;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /**
     * A file that cannot be read fails the request: Volley hands the exception to the error
     * listener.
     */
    @Override
    public byte[] getBody() {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + textField + "\"\r\n\r\n"
                    + textValue + "\r\n");
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                    + (type != null ? type : "application/octet-stream") + "\r\n\r\n");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            write(out, "\r\n--" + boundary + "--\r\n");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }
}
