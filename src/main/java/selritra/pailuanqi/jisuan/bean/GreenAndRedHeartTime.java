/*
 * LitePal model with two text columns, one for green and one for red dates; nothing here decodes
 * them, so whatever reads the strings must parse them.
 */
package selritra.pailuanqi.jisuan.bean;

import org.litepal.crud.DataSupport;

/** 绿心和红心日期列表（JSON）。 */
public class GreenAndRedHeartTime extends DataSupport {
    private String greenTimeContent;
    private String redTimeContent;

    public String getGreenTimeContent() {
        return greenTimeContent;
    }

    public void setGreenTimeContent(String greenTimeContent) {
        this.greenTimeContent = greenTimeContent;
    }

    public String getRedTimeContent() {
        return redTimeContent;
    }

    public void setRedTimeContent(String redTimeContent) {
        this.redTimeContent = redTimeContent;
    }
}
