package authapi;

import java.io.IOException;

/** Stand-in for protobuf's writer role: writes one message. */
public interface MessageWriter {
    void writeTo(ProtoMessage message) throws IOException;
}
