// Replaces XDroidMvp's NetError; written from this project's callers (getType, getMessage, toString).
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

public class NetError extends Exception {
    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int HttpError = 2;
    public static final int OtherError = 3;

    private final int type;

    public NetError(Throwable cause, int type) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
        this.type = type;
    }

    static NetError of(Throwable e) {
        if (e instanceof NetError) return (NetError) e;
        if (e instanceof JsonParseException) return new NetError(e, ParseError);
        if (e instanceof HttpException) return new NetError(e, HttpError);
        if (e instanceof IOException) return new NetError(e, NoConnectError);
        return new NetError(e, OtherError);
    }

    public int getType() {
        return type;
    }
}
