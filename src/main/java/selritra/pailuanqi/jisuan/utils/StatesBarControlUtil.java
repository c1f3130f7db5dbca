package selritra.pailuanqi.jisuan.utils;

/** Status bar settings, applied by DisplayUtil.setStatusBarColor. */
public class StatesBarControlUtil {

    /** Colour of the status bar's icons and text. */
    public enum StateWordColors {
        WHITE_STATE_WORD_COLOR
    }
}
