package authapi;

import java.util.logging.Logger;

/** Stand-in for protobuf's CodedOutputStream statics: its logger. */
public final class Encoders {
    public static final Logger logger = Logger.getLogger(Encoders.class.getName());
}
