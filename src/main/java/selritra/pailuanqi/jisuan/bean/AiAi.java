/*
 * LitePal model pairing a time string with a content string; DataSupport supplies saving and
 * querying, and this class adds only accessors.
 */
package selritra.pailuanqi.jisuan.bean;

import org.litepal.crud.DataSupport;

/** 爱爱记录：content 为 DayLabel 列表的 JSON。 */
public class AiAi extends DataSupport {
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
