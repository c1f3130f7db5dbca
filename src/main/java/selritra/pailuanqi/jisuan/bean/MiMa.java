/*
 * LitePal model with one password column; the settings screen treats the presence of any row as
 * the lock being on.
 */
package selritra.pailuanqi.jisuan.bean;

import org.litepal.crud.DataSupport;

/** 密码锁。 */
public class MiMa extends DataSupport {
    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
