package authapi;

import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for protobuf's CodedOutputStream.OutputStreamEncoder: buffers bytes and writes them to the stream. */
public final class OutputEncoder {
    private final OutputStream out;
    private final byte[] buffer;
    public int position;

    public OutputEncoder(OutputStream out, int bufferSize) {
        this.out = out;
        this.buffer = new byte[Math.max(bufferSize, 1)];
    }

    public void writeRawBytes(byte[] value) throws IOException {
        for (byte b : value) {
            if (position == buffer.length) flush();
            buffer[position++] = b;
        }
    }

    public void flush() throws IOException {
        out.write(buffer, 0, position);
        position = 0;
    }
}
