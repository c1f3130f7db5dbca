/*
 * Serializable bean whose text form reports a version code, update URL and version content.
 */
package selritra.pailuanqi.jisuan.bean;

import java.io.Serializable;

public class AppUpdateBean implements Serializable {

    @Override
    public String toString() {
        // The values are literal constants, so every instance prints the same text.
        return "AppUpdateBean{" +
                "VersionCode=" + 0 +
                ", AppUpdataUrl='" + null + '\'' +
                ", VersionContent='" + null + '\'' +
                '}';
    }
}
