/*
 * Holds one day's symptoms as a LitePal row keyed by dateString. Each tag in content is followed
 * by '&', so "头痛&腹痛&" holds two tags, and the home tab shows the last one.
 */
package selritra.pailuanqi.jisuan.bean;

import org.litepal.crud.DataSupport;

/** 症状记录：content 形如 "a&b&"。 */
public class Zhengzhuang extends DataSupport {
    private String dateString;
    private String content;

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
