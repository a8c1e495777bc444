/*
 * Shows the greening detail screen: it binds its views, loads a header image with rounded top
 * corners, fills a list through WisdomGreeningAreaRcAdapter, and highlights one of four mode
 * buttons at a time. A click on the watering button also starts a background thread that opens a
 * socket to the watering controller (ipAdddress:port) and writes a
 * fixed byte request to the socket stream. That thread then logs the reply both as text and as
 * lowercase hex. onCreate must call setContentView, then bind, then build btnList before initSet,
 * and onDestroy releases the bindings.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.WisdomGreeningAreaRcAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;

public class WisdomGreeningDetailActivity extends BaseInitActivity {
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.wisdom_greening_area_rc)
    RecyclerView wisdom_greening_area_rc;
    @BindView(R.id.wisdom_image)
    ImageView wisdom_image;
    @BindView(R.id.wisdom_btn_watering)
    TextView wisdom_btn_watering;
    @BindView(R.id.wisdom_fertilization)
    TextView wisdom_fertilization;
    @BindView(R.id.wisdom_pesticide)
    TextView wisdom_pesticide;
    @BindView(R.id.wisdom_audio)
    TextView wisdom_audio;
    @BindView(R.id.wisdom_top_set)
    ImageView wisdom_top_set;
    @BindView(R.id.wisdom_mode_temperature)
    TextView wisdom_mode_temperature;
    @BindView(R.id.wisdom_mode_humidity)
    TextView wisdom_mode_humidity;
    Unbinder bind;
    private WisdomGreeningAreaRcAdapter mWisdomGreeningAreaRcAdapter;
    /**
     * Mode buttons in the order that btnClickSet's index uses: 0 watering, 1 fertilization, 2
     * pesticide, 3 audio.
     */
    private TextView[] btnList;
    private Socket socket;
    private OutputStream os;
    private InputStream is;
    /**
     * Lookup table from a 4-bit value (0–15) to its lowercase hex digit, used by bytesToHexFun2.
     */
    private static final char[] HEX_CHAR = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private String ipAdddress = "203.0.113.41";
    private int port = 7270;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdomgreening);
        // Must follow setContentView, because binding searches the window's views. The returned
        // Unbinder is kept for onDestroy.
        bind = ButterKnife.bind(this);
        // Built after the bind so the array holds the bound views rather than nulls.
        btnList = new TextView[]{wisdom_btn_watering, wisdom_fertilization, wisdom_pesticide, wisdom_audio};
        initSet();
    }

    private void initSet() {
        GlideApp.with(this).load(R.mipmap.icon_wisdom_tupianbeijing)
                .placeholder(R.drawable.img_default)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(40, 0, RoundedCornersTransformation.CornerType.TOP)))
                .into(wisdom_image);
        mWisdomGreeningAreaRcAdapter = new WisdomGreeningAreaRcAdapter(this);
        wisdom_greening_area_rc.setNestedScrollingEnabled(false);
        wisdom_greening_area_rc.setLayoutManager(new LinearLayoutManager(this));
        wisdom_greening_area_rc.setAdapter(mWisdomGreeningAreaRcAdapter);
        // The screen is closed through the back view's left image listener; a click on back itself
        // reaches onClick but matches no case there.
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(WisdomGreeningDetailActivity.this);
            }
        });
    }

    @OnClick({R.id.wisdom_btn_watering, R.id.wisdom_fertilization, R.id.wisdom_pesticide, R.id.wisdom_audio, R.id.back, R.id.wisdom_top_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wisdom_btn_watering:
                btnClickSet(0);
                // The socket exchange runs on a new thread because Android forbids network I/O on
                // the main thread. An IOException is only printed, and the watering button stays
                // highlighted.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The controller's fixed address; the system property patrol.greening
                            // ("host:port") points it at another machine.
                            String[] at = System.getProperty("patrol.greening", ipAdddress + ":" + port).split(":");
                            synchronized (WisdomGreeningDetailActivity.this) {
                                socket = new Socket(at[0], Integer.parseInt(at[1]));
                                try {
                                    os = socket.getOutputStream();
                                    is = socket.getInputStream();
                                    getServerData("");
                                } finally {
                                    socket.close();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

                break;
            case R.id.wisdom_fertilization:
                btnClickSet(1);
                break;
            case R.id.wisdom_pesticide:
                btnClickSet(2);
                break;
            case R.id.wisdom_audio:
                btnClickSet(3);
                break;
            case R.id.wisdom_top_set:
                ActivityUtil.startActivity(this, WisdomGreeningAreaSetActivity.class);
                break;
        }
    }

    private void getServerData(String content) throws IOException {
        int address = 0x0001;
        String hexAddress = Integer.toHexString(address);
        String code = "0x" + hexAddress;

        // The request is a fixed frame, written as the bytes its hex digits name; the content
        // parameter does not change it.
        String[] hex = "32 0d 0a 35 38 39 37 35 0d 0a 5A 81 00 FF FF FF FF FF FF FF FF FF FF A5".split(" ");
        byte[] bstream = new byte[hex.length];
        for (int i = 0; i < hex.length; i++) {
            bstream[i] = (byte) Integer.parseInt(hex[i], 16);
        }
        os.write(bstream);

        byte[] b = new byte[1024];
        // Reads until 37 bytes have arrived or the stream ends, at most 1024 bytes. The reply is
        // then split into bytes 0–9 as text and bytes 11–36 (26 bytes) as binary, so byte 10 is
        // skipped. A reply shorter than 37 bytes gives a shorter str and oxbyte.
        int n = 0;
        while (n < 37) {
            int r = is.read(b, n, b.length - n);
            if (r < 0) {
                break;
            }
            n += r;
        }
        String str = new String(b, 0, Math.min(n, 10));
        byte[] oxbyte = new byte[Math.max(0, Math.min(n, 37) - 11)];
        for (int i = 11; i < 11 + oxbyte.length; i++) {
            oxbyte[i - 11] = b[i];
        }
        // Yields two hex characters per byte, 52 for a full reply.
        String s = bytesToHexFun2(oxbyte);

        System.out.println("Tcp Server返回内容2" + str);
        System.out.println("Tcp Server返回内容1" + s);
    }

    public static String bytesToHexFun2(byte[] bytes) {
        char[] buf = new char[bytes.length * 2];
        int index = 0;
        // Each byte becomes two digits, high nibble first, then low nibble. The & 0xf masks undo
        // sign extension: for (byte)0xA5, which is -91, b >>> 4 gives 0x0FFFFFFA and masking
        // leaves 10, so the pair is "a5".
        for (byte b : bytes) { // 利用位运算进行转换
            buf[index++] = HEX_CHAR[b >>> 4 & 0xf];
            buf[index++] = HEX_CHAR[b & 0xf];
        }
        return new String(buf);
    }

    private void btnClickSet(int index) {
        // Only the button at index gets the selected style and white text; every other button gets
        // the normal style. An index outside 0–3 therefore leaves all four normal.
        for (int i = 0; i < btnList.length; i++) {
            if (index == i) {
                btnList[i].setBackgroundResource(R.drawable.wisdom_button_selected_shape);
                btnList[i].setTextColor(getResources().getColor(R.color.white));
            } else {
                btnList[i].setBackgroundResource(R.drawable.wisdom_button_normal_shape);
                btnList[i].setTextColor(getResources().getColor(R.color.mainBackground));

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields; a second unbind on the same Unbinder throws
        // IllegalStateException.
        bind.unbind();
    }
}
