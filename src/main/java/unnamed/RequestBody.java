package unnamed;

import io.ktor.http.ContentType;

/**
 * Describes a body with its content length and type, built either from an HttpCall's session or
 * from a WebSocketSession. Both constructors read the Content-Length header into a Long, leaving
 * it null when the header is absent. Both fall back to ContentTypes.DEFAULT when no content type
 * is given. The kind byte records which constructor ran.
 */
public final class RequestBody extends BodyContent {
    public final byte kind;

    public RequestBody(HttpCall httpClientCall, ContentType contentType, Object body) {
        this.kind = 0;
        this.body = body;
        Long contentLength = null;
        // The call's session is cast to WebSocketSession, and a non-numeric header makes
        // Long.parseLong throw NumberFormatException.
        String header = ((WebSocketSession)httpClientCall.session).headers.get("Content-Length");
        if (header != null) {
            contentLength = Long.parseLong(header);
        }
        this.contentLength = contentLength;
        if (contentType == null) {
            contentType = ContentTypes.DEFAULT;
        }
        this.contentType = contentType;
    }

    public RequestBody(WebSocketSession webSocketSession, ContentType contentType, Object body) {
        this.kind = 1;
        this.body = body;
        Long contentLength = null;
        String header = webSocketSession.headers.get("Content-Length");
        if (header != null) {
            contentLength = (long) Long.parseLong(header);
        }
        this.contentLength = contentLength;
        if (contentType == null) {
            contentType = ContentTypes.DEFAULT;
        }
        this.contentType = contentType;
    }

    @Override
    public final Long getContentLength() {
        // Both kinds return the same stored value.
        switch (this.kind) {
            case 0:
            case 1:
                return this.contentLength;
            default:
                return this.contentLength;
        }
    }

    @Override
    public final ContentType getContentType() {
        switch (this.kind) {
            case 0:
            case 1:
                return this.contentType;
            default:
                return this.contentType;
        }
    }

    public final Long contentLength;
    public final ContentType contentType;
    public final Object body;
}
