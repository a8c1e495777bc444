package jalretec.dajing.com.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import jalretec.dajing.com.BaseApplication;

import com.norbetor.android.FMMapSDK;
import com.norbetor.android.data.FMMapDataManager;
import com.norbetor.android.data.FMThemeDataManager;

/**
 * 文件路径工具。
 * The indoor-map paths used by MapActivity point into the map SDK's store; the text drafts
 * (saveFile/getFile/deletefile) are files in the app's private files folder, one per name.
 */
public class FileUtils {

    /** 室内地图ID */
    private static final String DEFAULT_MAP_ID = "10347";

    /** 默认室内地图文件路径：<SDK map dir>10347/10347.fmap */
    public static String getDefaultMapPath(Context context) {
        return FMMapDataManager.getFMMapFilePath(DEFAULT_MAP_ID);
    }

    /** 默认主题文件路径：<SDK theme dir>2001/2001.theme */
    public static String getDefaultThemePath(Context context) {
        return FMThemeDataManager.getFMThemeFilePath(FMMapSDK.DEFAULT_THEME);
    }

    private static File textFile(String name) {
        return new File(BaseApplication.appContext.getFilesDir(), name + ".txt");
    }

    /** Saves text under name, replacing what was there. */
    public static void saveFile(String content, String name) {
        try (FileOutputStream out = new FileOutputStream(textFile(name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The text saved under name, or "" when there is none. */
    public static String getFile(String name) {
        File file = textFile(name);
        if (!file.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void deletefile(String name) {
        textFile(name).delete();
    }
}
