/*
 * Holds the review limits as public fields that default to zero, empty or false; the ranges given
 * in the field comments are not checked here.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;

/**
 * 点评时字体数,语音长短和时间的限制
 */

public class ScoreLimit implements Serializable {
    //点评照片大大XN张（注意：1-5张）
    public int imageCount = 0;

    //点评语音大大XN秒（注意：1-10秒)
    public int audioLenght = 0;
    //点评视频大大XN秒（注意：1-10秒)
    public int videoLenght = 0;

    //点评字数大大XN（注意：1-10000，仅对原创点评有效)
    public int textLenght = 0;

    public String textStr = "";
    //点评文字是否可以手动输入
    public boolean imageSelectEnable = false;

    //1，评论点的规则，2，评论路的规则
    public int levelType = 0;
}
