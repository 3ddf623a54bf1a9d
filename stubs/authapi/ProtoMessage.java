package authapi;

import java.io.IOException;

/** Stand-in for protobuf's MessageLite: its size and how it writes itself. */
public interface ProtoMessage {
    int getSerializedSize();
    void writeTo(OutputEncoder encoder) throws IOException;
}
