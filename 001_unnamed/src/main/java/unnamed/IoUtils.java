package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * General IO stream manipulation utilities.
 * <p/>
 * This class provides static utility methods for input/output operations.
 * <ul>
 * <li>{@link #closeQuietly(InputStream)} - closes an input stream quietly when finished</li>
 * <li>{@link #closeQuietly(OutputStream)} - closes an output stream quietly when finished
 * </ul>
 * <p/>
 * <p>
 * ex:<br/>
 * <br/>
 * 
 * 
 * <pre>
 * {@code
 * InputStream in = request.getInputStream();
 * OutputStream out = response.getOutputStream();
 * int bytes = IoUtils.copy(in, out);
 * IoUtils.closeQuietly(in);
 * IoUtils.closeQuietly(out);
 * assertEquals(length, bytes);
 * }
 * 
 * </pre>
 * <p>
 */
public class IoUtils {

    /**
     * Close InputStream quietly.
     * 
     * @param in
     *            This method will catch the {@link IOException}.
     */
    public static void closeQuietly(InputStream in) {
        // The cast selects the Closeable overload. Without it, this call would resolve to this
        // same method again.
        closeQuietly((Closeable) in);
    }

    /**
     * Close OutputStream quietly.
     * 
     * @param out
     *            This method will catch the {@link IOException}.
     */
    public static void closeQuietly(OutputStream out) {
        // The cast selects the Closeable overload. Without it, this call would resolve to this
        // same method again.
        closeQuietly((Closeable) out);
    }

    /**
     * Close Closeable quietly.
     * 
     * @param closeable
     *            This method will catch the {@link IOException}.
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored. Only IOException is swallowed; other exceptions still
        // propagate.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * Copy stream data.
     * 
     * @return the number of bytes copied, or -1 if &gt; Integer.MAX_VALUE
     * @throws IOException
     *             In case of an I/O problem
     */
    public static int copy(InputStream input, OutputStream output) throws IOException {
        // Neither stream is closed; the caller keeps ownership of both.
        long count = copyLarge(input, output);
        // A count above Integer.MAX_VALUE cannot fit in an int, so -1 marks it. The data is still
        // copied in full, and copyLarge gives the real count.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    /**
     * Copy stream data.
     * 
     * @return the number of bytes copied
     * @throws IOException
     *             In case of an I/O problem
     */
    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        // Copies in 4 KB chunks until the input reports end of stream.
        byte[] buffer = new byte[4096]; // BUFFER_SIZE
        long count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            // The count is kept as a long so it stays correct past 2 GB.
            count += n;
        }
        return count;
    }

    /**
     * Reads until end of stream and leaves the stream open. A null charsetName uses the platform
     * default.
     */
    public static String readToString(InputStream inputStream, String charsetName)
            throws IOException {
        StringWriter sw = new StringWriter();
        copy(inputStream, sw, charsetName);
        return sw.toString();
    }

    /**
     * Copy the {@link InputStream} in the {@link Writer}.
     * <p>
     * This method buffers the input internally, so there is no need to use a {@link BufferedInputStream}
     * .
     * </p>
     * <p>
     * Uses the default character encoding. If specified character encoding, use
     * {@link #copy(InputStream, Writer, String)}
     * </p>
     * 
     * @param in
     *            the {@link InputStream} to read from
     * @param writer
     *            the {@link Writer} to write to
     * @throws IOException
     *             In case of an I/O problem
     */
    public static void copy(InputStream in, Writer writer) throws IOException {
        // The reader is not closed, so the stream stays open for the caller.
        copy(new InputStreamReader(in), writer);
    }

    /**
     * Copy the {@link InputStream} in the {@link Writer}.
     * <p>
     * This method buffers the input internally, so there is no need to use a {@link BufferedInputStream}
     * .
     * 
     * @param inputStream
     *            the {@link InputStream} to read from
     * @param writer
     *            the {@link Writer} to write to
     * @param encoding
     *            The name of a supported character encoding, or null for the default.
     * @throws IOException
     *             In case of an I/O problem
     */
    public static void copy(InputStream inputStream, Writer writer, String encoding)
            throws IOException {
        if (encoding == null) {
            copy(inputStream, writer);
        } else {
            // An unknown encoding name throws UnsupportedEncodingException, an IOException, before
            // any data is read.
            copy(new InputStreamReader(inputStream, encoding), writer);
        }
    }

    /**
     * Copy the {@link Reader} in the {@link Writer}.
     * <p>
     * This method buffers the input internally, so there is no need to use a {@link BufferedReader}
     * .
     * 
     * @param in
     *            the {@link Reader} to read from
     * @param writer
     *            the {@link Writer} to write to
     * @return the number of characters copied, or -1 if &gt; Integer.MAX_VALUE
     * @throws IOException
     *             In case of an I/O problem
     */
    public static int copy(Reader in, Writer writer) throws IOException {
        // A count above Integer.MAX_VALUE gives -1, but all characters are still copied.
        long count = copyLarge(in, writer);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    /**
     * Copy the {@link Reader} in the {@link Writer}.
     * <p>
     * This method buffers the input internally, so there is no need to use a {@link BufferedReader}
     * .
     * </p>
     * <p>
     * Large streams (over 2GB) will return a character count of -1 from the {@link #copy(Reader, Writer)}
     * method because the method cannot return the correct value. To support large (over 2GB) streams, the
     * {@link #copyLarge(Reader, Writer)} method can be used. This method returns the correct
     * value.
     * </p>
     * 
     * @param in
     *            the {@link Reader} to read from
     * @param writer
     *            the {@link Writer} to write to
     * @return the number of characters copied
     * @throws IOException
     *             In case of an I/O problem
     */
    public static long copyLarge(Reader in, Writer writer) throws IOException {
        // Copies in 4096-character chunks; the writer is neither flushed nor closed.
        char[] buffer = new char[4096];
        long count = 0;
        int n = 0;
        while (-1 != (n = in.read(buffer))) {
            writer.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * Write the {@link String} data in the {@link OutputStream}.
     * 
     * @param source
     *            the {@link String} to write
     * @param target
     *            the {@link OutputStream} to write to
     * @throws IOException
     *             In case of an I/O problem
     */
    public static void write(String source, OutputStream target)
            throws IOException {
        if (source != null) {
            // getBytes() uses the platform default charset. A null source writes nothing, and the
            // target is neither flushed nor closed.
            target.write(source.getBytes());
        }
    }

    /**
     * Write the {@link String} data in the {@link OutputStream}.
     * 
     * @param source
     *            the {@link String} to write
     * @param target
     *            the {@link OutputStream} to write to
     * @param encoding
     *            The name of a supported character encoding, or null for the default.
     * @throws IOException
     *             In case of an I/O problem
     */
    public static void write(String source, OutputStream target,
            String encoding) throws IOException {
        if (source != null) {
            if (encoding == null) {
                write(source, target);
            } else {
                // An unsupported encoding name throws UnsupportedEncodingException and writes
                // nothing.
                target.write(source.getBytes(encoding));
            }
        }
    }
}
