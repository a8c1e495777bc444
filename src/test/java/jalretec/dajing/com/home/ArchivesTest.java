package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.WelfareActivity;
import jalretec.dajing.com.bean.GetArchivesBean;

/** The archives tab shows the user's village card and the ranked list of the chosen category. */
@RunWith(RobolectricTestRunner.class)
public class ArchivesTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void villageCardAndCategoryList() {
        Backend.login("202");
        WelfareActivity home = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        TextView name = home.findViewById(R.id.item_name);
        Backend.until(() -> name.getText().length() > 0);
        assertEquals("民建村", name.getText().toString());
        assertEquals("综合评分：92", ((TextView) home.findViewById(R.id.item_source)).getText().toString());
        RecyclerView list = home.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page already holds the first category's first entry (汉昌镇) only, as the spinners show.
        assertEquals(2, rows.getData().size());

        // The second category (units) lists the one unit archive.
        ((Spinner) home.findViewById(R.id.test_spinner)).setSelection(1, true);
        Backend.until(() -> rows.getData().size() == 1);
        assertEquals("县住建局", ((GetArchivesBean.DataBean.ListBeanX) rows.getData().get(0)).getName());
    }

    /** The next page fails once while scrolling down: the list offers it again, and a tap brings its rows. */
    @Test
    @Config(qualifiers = "h640dp") // a phone's height: the village card leaves the list no room on the default 470dp
    public void aFailedNextPageLoadsOnRetry() {
        synchronized (BackendStub.class) {
            for (int i = 0; i < 10; i++)
                BackendStub.add("archive", BackendStub.row("rid", "430626001", "name", "新村" + i, "unit", "汉昌镇", "logo", "", "address", "", "alter", "0", "ranking", "" + (i + 3), "score", "80", "people", "100"));
        }
        BackendStub.Api archives = BackendStub.V1.get("GetArchives");
        int[] failed = {0};
        BackendStub.V1.put("GetArchives", f -> {
            if ("2".equals(f.get("page")) && failed[0]++ == 0) throw new IOException("网络异常");
            return archives.answer(f);
        });
        Backend.login("202");
        WelfareActivity home = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        Backend.until(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        list.scrollToPosition(rows.getItemCount() - 1);
        Backend.until(() -> list.findViewHolderForAdapterPosition(10) != null
                && "加载失败，点击重试".equals(((TextView) list.findViewHolderForAdapterPosition(10).itemView).getText().toString()));
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        Backend.until(() -> rows.getData().size() == 12);
        BackendStub.V1.put("GetArchives", archives);
        assertEquals("新村9", ((GetArchivesBean.DataBean.ListBeanX) rows.getData().get(11)).getName());
    }
}
