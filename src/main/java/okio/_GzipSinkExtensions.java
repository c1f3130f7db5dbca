/*
 * Wraps a non-null Sink in a new GzipSink; a null sink ends in a throw.
 */
package okio;

import d.g.b.f_2;

public final class _GzipSinkExtensions {
    public static final GzipSink gzip(Sink gzip) {
        if (gzip != null) {
            return new GzipSink(gzip);
        }
        f_2.g("$this$gzip");
        throw null;
    }
}
