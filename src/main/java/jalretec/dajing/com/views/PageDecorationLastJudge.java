package jalretec.dajing.com.views;

/**
 * Position checks used by paged item decorations.
 */
public interface PageDecorationLastJudge {

    /**
     * 是否是本页最后一个
     *
     * @param pos 当前item位置
     */
    boolean isPageLast(int pos);

    /**
     * 是否是最后一行
     *
     * @param pos 当前item位置
     */
    boolean isLastRow(int pos);

    /**
     * 是否是最后一列
     *
     * @param pos 当前item位置
     */
    boolean isLastColumn(int pos);

}
