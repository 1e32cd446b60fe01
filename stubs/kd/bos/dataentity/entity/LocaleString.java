// Stands in for the host platform's LocaleString so the code runs here.
package kd.bos.dataentity.entity;

/**
 * A multi-language text; here only its Chinese value, the stored string.
 */
public class LocaleString {
    private final String zhCN;

    public LocaleString(String zhCN) {
        this.zhCN = zhCN;
    }

    public String getLocaleValue_zh_CN() {
        return zhCN;
    }
}
