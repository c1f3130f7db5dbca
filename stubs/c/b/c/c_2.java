// Stand-in for an obfuscated image-load status (in the manner of AndroidQuery's
// AjaxStatus; not served by any registry here): the HTTP status of an image load.
package c.b.c;

public class c_2 {
    public final int code;

    public c_2(int code) {
        this.code = code;
    }
}
